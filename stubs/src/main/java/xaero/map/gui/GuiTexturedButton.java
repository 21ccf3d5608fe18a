/* Stand-in for the world map's textured button: only the members this mod uses. */
package xaero.map.gui;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

/**
 * Texture arguments are ignored; the button has id 0 and empty text.
 */
public class GuiTexturedButton extends GuiButton {
    public final Consumer<GuiButton> onPress;
    public final Supplier<CursorBox> tooltip;

    public GuiTexturedButton(int x, int y, int w, int h, int textureX, int textureY, int textureW, int textureH,
            ResourceLocation texture, Consumer<GuiButton> onPress, Supplier<CursorBox> tooltip) {
        super(0, x, y, w, h, "");
        this.onPress = onPress;
        this.tooltip = tooltip;
    }
}
