/*
 * When Minecraft.func_152345_ab() is false at the start of SwitchTask.run, the task passes itself
 * to func_152344_a and cancels the current call. The original body runs only on a call that sees
 * true.
 */
package com.prototype.clientfixer.modxins.pixelmon;

import com.pixelmonmod.pixelmon.client.gui.battles.tasks.SwitchTask;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SwitchTask.class, remap = false)
public abstract class MixinSwitchTask_scheduleMainThread implements Runnable {
    @Inject(
            method = "run",
            at = @At("HEAD"),
            cancellable = true
    )
    public void run_scheduleMainThread(CallbackInfo ci) {
        // The rescheduled call comes back through this same check before the original body can
        // run.
        if (!Minecraft.func_71410_x().func_152345_ab()) {
            Minecraft.func_71410_x().func_152344_a(this);
            ci.cancel();
        }
    }

    /**
     * The shadowed abstract run lets the mixin pass this as a Runnable; at runtime it is
     * SwitchTask's own run.
     */
    @Override
    @Shadow public abstract void run();
}
