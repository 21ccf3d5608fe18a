/*
 * Makes the render method func_181560_a see the GameSettings boolean field_82881_y as false while
 * either TurboButtons flag is set. require = 1 makes loading fail if that field read is not found.
 */
package com.prototype.clientfixer.mixin.turbo;

import com.prototype.clientfixer.TurboButtons;

import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.settings.GameSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntityRenderer.class)
public class EntityRenderer_disablePauseWithTurbo {

    @Redirect(
            method = "Lnet/minecraft/client/renderer/EntityRenderer;func_181560_a(FJ)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/client/settings/GameSettings;field_82881_y:Z"),
            require = 1
    )
    public boolean canPause(GameSettings settings) {
        // For example, a field value of true with turboBreak true gives false. With both flags
        // false, the field's own value passes through unchanged.
        return settings.field_82881_y && !TurboButtons.turboBreak && !TurboButtons.turboUse;
    }
}
