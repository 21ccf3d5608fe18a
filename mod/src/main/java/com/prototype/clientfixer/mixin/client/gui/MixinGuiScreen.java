/*
 * Gives every GuiScreen a stack trace captured when it is constructed, exposed through
 * GuiScreenSource. It also guards the keyboard-event loop in func_146269_k so that the loop stops
 * draining events once this screen is no longer the one held in Minecraft's field_71462_r.
 */
package com.prototype.clientfixer.mixin.client.gui;

import com.prototype.clientfixer.interfaces.GuiScreenSource;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 1. 修复屏幕在键盘未收到输入的情况下间接关闭但仍在处理输入的问题
 * 2. 提高{@link MixinGuiScreen#borealis$screenSource 屏幕源}的可访问性
 */
@Mixin(GuiScreen.class)
public class MixinGuiScreen implements GuiScreenSource {
    @Shadow
    public Minecraft field_146297_k;

    private StackTraceElement[] borealis$screenSource;

    @Inject(method = "<init>", at = @At("RETURN"))
    public void captureScreenSource(CallbackInfo ci) {
        // A new exception's trace records the constructor call chain at RETURN without anything
        // being thrown, so getScreenSource can show which code created the screen.
        borealis$screenSource = new RuntimeException().getStackTrace();

    }

    @Override
    public StackTraceElement[] getScreenSource() {
        return borealis$screenSource;
    }

    @Redirect(method = "Lnet/minecraft/client/gui/GuiScreen;func_146269_k()V",
            at = @At(value = "INVOKE", target = "Lorg/lwjgl/input/Keyboard;next()Z", remap = false))
    public boolean handleInput_stopInputLoopIfClosed() {
        // The identity check comes first, so short-circuiting leaves pending keyboard events
        // unconsumed once this screen has been replaced, for example after an earlier key in the
        // same loop closed it.
        return (Object) this == field_146297_k.field_71462_r && Keyboard.next();
    }

}
