/*
 * Overwrites the world map's static no-argument checkModVersion with an empty body, so a call
 * returns at once without doing anything.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

import xaero.map.misc.Internet;

@Mixin(value = Internet.class, remap = false)
public class MixinInternet {
    @Overwrite
    public static void checkModVersion() {
    } // disable update check
}
