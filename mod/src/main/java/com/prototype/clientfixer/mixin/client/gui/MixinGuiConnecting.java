/*
 * Redirects the screen-display call inside GuiConnecting's anonymous Runnable so that the
 * connecting thread hands it to func_152344_a on the Minecraft instance instead of opening the
 * screen itself.
 */
package com.prototype.clientfixer.mixin.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 在主线程上显示连接线程打开的gui
 */
@SuppressWarnings("MixinInnerClass")
@Mixin(targets = "net/minecraft/client/multiplayer/GuiConnecting$1")
public class MixinGuiConnecting {
    @Redirect(method = "Lnet/minecraft/client/multiplayer/GuiConnecting$1;run()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;func_147108_a(Lnet/minecraft/client/gui/GuiScreen;)V"))
    public void displayScreenOnMainThread(Minecraft mc, GuiScreen screen) {
        // Per the class note, func_152344_a moves the display onto the main thread; the lambda
        // captures both arguments for that later call.
        mc.func_152344_a(() -> mc.func_147108_a(screen));
    }
}
