/*
 * Replaces the window icon setup, and does nothing on OSX. It looks for icon_16.png under
 * resources/icons in the directory held by field_71412_D. If that file is present, five PNG sizes
 * are loaded from there and passed to Display.setIcon. Otherwise two bundled icons are read from
 * the default resource pack. Every stream is closed quietly in the finally block, and any failure
 * is rethrown as a RuntimeException.
 */
package com.prototype.clientfixer.mixin.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    @Shadow @Final public File field_71412_D;
    @Shadow @Final private static Logger field_147123_G;
    @Shadow @Final public DefaultResourcePack field_110450_ap;

    /**
     * Shadowed method that turns an icon stream into the ByteBuffer form that Display.setIcon
     * takes.
     */
    @Shadow protected abstract ByteBuffer func_152340_a(InputStream p_152340_1_) throws IOException;

    @Overwrite
    public void func_175594_ao() {
        if (Util.func_110647_a() == Util.EnumOS.OSX)
            return; //Mac Fix

        // Declared outside the try so the finally block can close whichever streams were opened.
        // closeQuietly accepts null for streams that were never opened.
        InputStream icon16 = null;
        InputStream icon32 = null;
        InputStream icon48 = null;
        InputStream icon128 = null;
        InputStream icon256 = null;
        try {
            Path icon16Path = clientFixer$createIconPath("icon_16");

            // Only icon_16 is checked. If any of the other four files is absent, newInputStream
            // throws, and that ends up as a RuntimeException.
            if (Files.exists(icon16Path)) {
                field_147123_G.info("Loading custom icons");
                icon16 = Files.newInputStream(icon16Path);
                icon32 = Files.newInputStream(clientFixer$createIconPath("icon_32"));
                icon48 = Files.newInputStream(clientFixer$createIconPath("icon_48"));
                icon128 = Files.newInputStream(clientFixer$createIconPath("icon_128"));
                icon256 = Files.newInputStream(clientFixer$createIconPath("icon_256"));
                Display.setIcon(new ByteBuffer[]{
                        func_152340_a(icon16),
                        func_152340_a(icon32),
                        func_152340_a(icon48),
                        func_152340_a(icon128),
                        func_152340_a(icon256)
                });
            } else {
                field_147123_G.info("Loading default icons");
                icon16 = this.field_110450_ap.func_152780_c(new ResourceLocation("icons/icon_16x16.png"));
                icon32 = this.field_110450_ap.func_152780_c(new ResourceLocation("icons/icon_32x32.png"));

                // The default icons are set only when both resources were found; otherwise setIcon
                // is skipped.
                if (icon16 != null && icon32 != null) {
                    Display.setIcon(new ByteBuffer[]{this.func_152340_a(icon16), this.func_152340_a(icon32)});
                }
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        } finally {
            IOUtils.closeQuietly(icon16);
            IOUtils.closeQuietly(icon32);
            IOUtils.closeQuietly(icon48);
            IOUtils.closeQuietly(icon128);
            IOUtils.closeQuietly(icon256);
        }
    }

    @Unique
    @Nonnull
    private Path clientFixer$createIconPath(@Nonnull String iconName ) {
        // For example, icon_32 resolves to <dir>/resources/icons/icon_32.png, where <dir> is
        // field_71412_D.
        return this.field_71412_D.toPath().resolve("resources/icons/").resolve(String.format("%s.png", iconName));
    }
}
