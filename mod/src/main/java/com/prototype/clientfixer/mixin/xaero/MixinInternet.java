/*
 * Replaces Xaero's Internet.checkModVersion completely. Its only remaining action is
 * setOutdated(false) on the given IXaeroMinimap, so none of the original checking runs.
 */
package com.prototype.clientfixer.mixin.xaero;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import xaero.common.IXaeroMinimap;
import xaero.common.misc.Internet;

@Mixin(value = Internet.class, remap = false)
public class MixinInternet {
    @Overwrite
    public static void checkModVersion(IXaeroMinimap modMain) {
        modMain.setOutdated(false);
    }
}
