/*
 * Limits the amount passed to Overlay.increaseOpacity before the method body uses it.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import xaero.map.region.Overlay;

@Mixin(value = Overlay.class, remap = false)
public abstract class Overlay_clampOpacityIncrease {

    /**
     * ArgsOnly with HEAD rewrites the int parameter on entry. Example: toAdd 40 becomes 15, 7
     * stays 7, and negative values pass through unchanged.
     */
    @ModifyVariable(
            method = "increaseOpacity",
            at = @At("HEAD"),
            argsOnly = true,
            require = 1
    )
    private int increaseOpacity_clampAddend(final int toAdd) {
        // Caps the opacity added in one call at 15.
        return Math.min(toAdd, 15);
    }

}
