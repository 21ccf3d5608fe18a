/*
 * Wraps the crash-report category creation inside func_181560_a, so the category also carries a
 * "Screen source" detail for whichever screen is open at that moment.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import com.prototype.clientfixer.interfaces.GuiScreenSource;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mix-in to print what ScreenSource caused a exception
 */

@Mixin(EntityRenderer.class)
public class MixinEntityRender_addGuiSource {
    @Shadow @Final private Minecraft field_78531_r;

    @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/crash/CrashReport;func_85058_a(Ljava/lang/String;)Lnet/minecraft/crash/CrashReportCategory;"),
            method = "func_181560_a(FJ)V")
    public CrashReportCategory makeCategory_addAdditionalInfo(CrashReport instance, String name) {
        // The category is still created by the original call, so the report keeps its usual
        // content and only gains a detail.
        CrashReportCategory result = instance.func_85058_a(name);
        GuiScreen screen = field_78531_r.field_71462_r;
        // When no screen is open, nothing is added.
        if (screen != null) {
            // The detail is supplied as a callback. It casts the screen to GuiScreenSource and
            // joins each element's toString with newlines, so two elements give two lines.
            result.func_189529_a("Screen source", () -> Arrays.stream(((GuiScreenSource) screen).getScreenSource())
                    .map(Object::toString).collect(Collectors.joining("\n")));
        }
        return result;
    }
}
