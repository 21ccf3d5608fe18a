/*
 * Intercepts the Display.setTitle call in func_175609_am and builds the window title itself. The
 * title is a fixed prefix, then whatever LauncherHook.updateTitle does to the builder, then " | "
 * and the session's func_111285_a value.
 */
package com.prototype.clientfixer.mixin.client;

import com.prototype.clientfixer.handler.LauncherHook;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Session;

import org.lwjgl.opengl.Display;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Minecraft.class)
public abstract class Minecraft_RenameTitle {

    @Shadow
    public abstract Session func_110432_I();

    @Redirect(method = "Lnet/minecraft/client/Minecraft;func_175609_am()V",
            at = @At(value = "INVOKE", target =  "Lorg/lwjgl/opengl/Display;setTitle(Ljava/lang/String;)V"))
    public void changeTitle(String title) {
        StringBuilder stringBuilder = new StringBuilder("Northwind.example | Minecraft 1.12");

        LauncherHook.updateTitle(stringBuilder);

        stringBuilder.append(" | ").append(func_110432_I().func_111285_a());

        Display.setTitle(stringBuilder.toString());
    }
}
