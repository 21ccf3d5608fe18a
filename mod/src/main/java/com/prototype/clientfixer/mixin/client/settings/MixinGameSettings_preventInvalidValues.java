/*
 * Keeps GameSettings float options within each option's func_186707_e..func_148267_f range. The
 * setter func_74304_a is blocked for out-of-range values, and after func_74300_a finishes, every
 * option outside its range is reset to its lower bound. The reset goes through that same setter,
 * and it passes the head check because it uses the bound itself.
 */
package com.prototype.clientfixer.mixin.client.settings;

import net.minecraft.client.settings.GameSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameSettings.class)
public abstract class MixinGameSettings_preventInvalidValues {

    @Shadow public abstract float func_74296_a(GameSettings.Options p_186709_1_);

    @Shadow public abstract void func_74304_a(GameSettings.Options p_74304_1_, float p_74304_2_);

    @Inject(at = @At("HEAD"), cancellable = true, method = "Lnet/minecraft/client/settings/GameSettings;func_74304_a(Lnet/minecraft/client/settings/GameSettings$Options;F)V")
    public void preventInvalidValues(GameSettings.Options settingsOption, float value, CallbackInfo ci) {
        // The strict comparisons accept both bounds; with bounds 0 and 1, a value of 1.5 cancels
        // the call and the old value stays.
        if (value < settingsOption.func_186707_e() || value > settingsOption.func_148267_f()) {
            ci.cancel();
        }
    }

    @Inject(at = @At("RETURN"), method = "Lnet/minecraft/client/settings/GameSettings;func_74300_a()V")
    public void validateOptionsPostLoad(CallbackInfo ci)
    {
        for (GameSettings.Options option : GameSettings.Options.values()) {
            // Only options for which func_74380_a returns true are read and checked.
            if (option.func_74380_a()) {
                float currentValue = this.func_74296_a(option);
                if (currentValue < option.func_186707_e() || currentValue > option.func_148267_f()) {
                    // If resetting one option fails, the exception is swallowed so the loop still
                    // checks the remaining options.
                    try {
                        this.func_74304_a(option, option.func_186707_e());
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
