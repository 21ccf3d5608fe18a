/*
 * One mixin targets two classes because each declares a static no-argument checkPatreon. The empty
 * overwrite makes every call return at once.
 */
package com.prototype.clientfixer.mixin.xaero;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import xaero.map.patreon.Patreon;

@Mixin(value = {Patreon.class, xaero.common.patreon.Patreon.class}, remap = false)
public class MixinPatreon {
    // disable both xaero map and minimap patreon
    @Overwrite
    public static void checkPatreon() {
    }
}
