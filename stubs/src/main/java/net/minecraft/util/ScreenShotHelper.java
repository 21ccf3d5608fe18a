/* Stand-in for Minecraft's ScreenShotHelper: saves a blank image of the given size as a PNG. */
package net.minecraft.util;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.shader.Framebuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.event.ClickEvent;

public class ScreenShotHelper {
    public static ITextComponent func_148259_a(File gameDir, String name, int width, int height, Framebuffer buffer) {
        try {
            File file = new File(new File(gameDir, "screenshots"), name == null ? "screenshot.png" : name);
            file.getParentFile().mkdirs();
            // This ignores the framebuffer and writes a black image, unlike Minecraft, which saves
            // the rendered pixels.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
            ITextComponent link = new TextComponentString(file.getName());
            link.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_FILE, file.getAbsolutePath()));
            return new TextComponentTranslation("screenshot.success", link);
        } catch (Exception e) {
            return new TextComponentTranslation("screenshot.failure", e.getMessage());
        }
    }
}
