/*
 * Once ClientBattleManager's static initializer finishes, swaps its static TIMER for a
 * TimerWithWrappers. It also prints a stack trace whenever setAFKTimer starts while
 * Minecraft.func_152345_ab() is false. The trace is only a warning, and setAFKTimer still runs
 * afterwards.
 */
package com.prototype.clientfixer.modxins.pixelmon;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.prototype.clientfixer.TimerWithWrappers;

import java.util.Timer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.util.EnumHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientBattleManager.class, remap = false)
public class MixinClientBattleManager_warnWrongThread {

    @Inject(
            method = "<clinit>",
            at = @At("RETURN"),
            require = 1
    )
    private static void newTimer_wrapToLogErrors(CallbackInfo ci) {
        Timer newTimer = new TimerWithWrappers("ClientBattleTimer");
        try {
            // TIMER is found with getField, so it has to be a public field, and the null instance
            // marks it as static. Any reflection failure is rethrown unchecked inside the static
            // initializer, which stops ClientBattleManager from initializing.
            EnumHelper.setFailsafeFieldValue(ClientBattleManager.class.getField("TIMER"), null, newTimer);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Inject(
            method = "setAFKTimer",
            at = @At("HEAD")
    )
    public void onSetTimer(int time, CallbackInfo ci) {
        // When func_152345_ab() is true, the method returns at once, so nothing is logged.
        if (Minecraft.func_71410_x().func_152345_ab()) return;
        new RuntimeException("setAFKTimer is called from non-main thread. Most likely things will go badly").printStackTrace();
    }
}
