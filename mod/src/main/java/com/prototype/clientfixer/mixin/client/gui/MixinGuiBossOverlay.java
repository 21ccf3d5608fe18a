/*
 * Each integer constant 3 in the boss overlay's func_184051_a is replaced by 4, and each call
 * there to ScaledResolution.func_78328_b returns 30 less, which per the class note shrinks the
 * screen area the boss bars take and leaves room for the next bar.
 */
package com.prototype.clientfixer.mixin.client.gui;

import net.minecraft.client.gui.GuiBossOverlay;
import net.minecraft.client.gui.ScaledResolution;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 缩小boss血条占用的屏幕区域，并为下一个血条预留空间
 */
@Mixin(GuiBossOverlay.class)
public class MixinGuiBossOverlay {
    @ModifyConstant(method = "Lnet/minecraft/client/gui/GuiBossOverlay;func_184051_a()V", constant = @Constant(intValue = 3))
    public int lessScreenForBossHealth(int original) {
        // No ordinal narrows the match, so every 3 in the target becomes 4.
        return 4;
    }

    @Redirect(method = "Lnet/minecraft/client/gui/GuiBossOverlay;func_184051_a()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/ScaledResolution;func_78328_b()I"))
    public int accountForNextBossBar(ScaledResolution resolution) {
        // The original call still runs first, so a result of 240 becomes 210.
        return resolution.func_78328_b() - 30;
    }

}
