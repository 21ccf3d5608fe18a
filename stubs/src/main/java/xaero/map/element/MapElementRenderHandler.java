/* Stand-in for the world map's element renderer: only the members this mod uses. */
package xaero.map.element;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import xaero.map.gui.GuiMap;

public class MapElementRenderHandler {
    public HoveredMapElementHolder<?, ?> render(GuiMap mapScreen, double cameraX, double cameraZ, int width, int height,
            double screenSizeBasedScale, double scale, double mouseX, double mouseZ, float brightness, boolean cave,
            HoveredMapElementHolder<?, ?> oldHovered, Minecraft mc, float partialTicks, ScaledResolution scaledRes) {
        return oldHovered;
    }
}
