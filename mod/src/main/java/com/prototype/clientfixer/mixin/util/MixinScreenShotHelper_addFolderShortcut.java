/*
 * Replaces each TextComponentTranslation construction inside ScreenShotHelper.func_148259_a. For
 * the key "screenshot.success" it builds "screenshot.success_with_folder" instead. The second
 * argument of that message is a component that opens the screenshots folder through a click event.
 * Every other key is built exactly as before.
 */
package com.prototype.clientfixer.mixin.util;

import java.io.File;
import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ScreenShotHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.event.ClickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ScreenShotHelper.class)
public class MixinScreenShotHelper_addFolderShortcut {

    @Redirect(
            method = "Lnet/minecraft/util/ScreenShotHelper;func_148259_a(Ljava/io/File;Ljava/lang/String;IILnet/minecraft/client/shader/Framebuffer;)Lnet/minecraft/util/text/ITextComponent;",
            at = @At(value = "NEW", target = "(Ljava/lang/String;[Ljava/lang/Object;)Lnet/minecraft/util/text/TextComponentTranslation;")
    )
    private static TextComponentTranslation addFolderShortcut(String key, Object[] args) throws IOException {
        // Keys other than the success key keep their original arguments untouched.
        if (!"screenshot.success".equals(key)) return new TextComponentTranslation(key, args);

        // The folder is resolved under Minecraft's field_71412_D directory. getCanonicalFile can
        // throw IOException, which then escapes from the replaced construction.
        File screenshotsFolder = new File(Minecraft.func_71410_x().field_71412_D, "screenshots").getCanonicalFile().getAbsoluteFile();
        ITextComponent openFolder = new TextComponentTranslation("screenshot.click_to_open_folder");
        // OPEN_FILE is given the absolute folder path, so clicking the message opens that
        // directory rather than the image.
        openFolder.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_FILE, screenshotsFolder.getAbsolutePath()));
        openFolder.func_150256_b().func_150228_d(true);
        // Only args[0] is carried over, so the success message must be built with at least one
        // argument. Any further arguments are dropped.
        return new TextComponentTranslation("screenshot.success_with_folder", args[0], openFolder);
    }

}
