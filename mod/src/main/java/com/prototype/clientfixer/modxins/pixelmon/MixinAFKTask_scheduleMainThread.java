/*
 * When Minecraft.func_152345_ab() is false at the start of AFKTask.run, the task passes itself to
 * func_152344_a and cancels the current call. The original body runs only when a call sees true.
 */
package com.prototype.clientfixer.modxins.pixelmon;

import com.pixelmonmod.pixelmon.client.gui.battles.tasks.AFKTask;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AFKTask.class, remap = false)
public abstract class MixinAFKTask_scheduleMainThread implements Runnable {

    @Inject(
            method = "run",
            at = @At("HEAD"),
            cancellable = true
    )
    public void run_scheduleMainThread(CallbackInfo ci) {
        // This check is repeated on the rescheduled call, so a task is handed off again whenever
        // it starts on the wrong side.
        if (!Minecraft.func_71410_x().func_152345_ab()) {
            Minecraft.func_71410_x().func_152344_a(this);
            ci.cancel();
        }
    }

    /**
     * The shadowed abstract run lets the mixin pass this as a Runnable; at runtime it is AFKTask's
     * own run.
     */
    @Override
    @Shadow public abstract void run();
}
