/* Stand-in for Minecraft's GuiButtonImage: only the members this mod uses. */
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

public class GuiButtonImage extends GuiButton {
    public final ResourceLocation field_191750_o;

    public GuiButtonImage(int id, int x, int y, int width, int height, ResourceLocation texture) {
        super(id, x, y, width, height, "");
        field_191750_o = texture;
    }
}
