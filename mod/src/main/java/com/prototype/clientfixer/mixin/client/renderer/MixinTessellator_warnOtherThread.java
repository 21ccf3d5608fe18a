/*
 * Prints a stack trace whenever Tessellator's instance getter or its draw method is entered off
 * the client's main thread. The call itself then carries on.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Tessellator.class)
public class MixinTessellator_warnOtherThread {

    /**
     * With require = 1, mixin application fails if this injection point can't be found, instead of
     * quietly dropping the check.
     */
    @Inject(at = @At("HEAD"), require = 1, method = "func_178181_a()Lnet/minecraft/client/renderer/Tessellator;")
    private static void getBuffer(CallbackInfoReturnable<Tessellator> cir) {
        // The exception is created only to print the caller's stack. It is never thrown, so
        // execution continues normally.
        if (!Minecraft.func_71410_x().func_152345_ab()) {
            new RuntimeException("Calling Tesselator.getInstance() from non-main thread. " +
                    "This isn't safe, and should never be done!").printStackTrace();
        }
    }

    @Inject(at = @At("HEAD"), require = 1, method = "func_78381_a()V")
    private void draw(CallbackInfo ci) {
        // Applies the same check to draw. Each offending call prints its own trace, so a loop
        // running off the main thread logs repeatedly.
        if (!Minecraft.func_71410_x().func_152345_ab()) {
            new RuntimeException("Calling Tesselator.draw() from non-main thread. " +
                    "This isn't safe, and should never be done!").printStackTrace();
        }
    }
}
