/* Stand-in for the minimap's on-screen instance: only the members this mod uses. */
package xaero.common.minimap;

import net.minecraft.client.gui.ScaledResolution;

public class MinimapInterfaceInstance {
    public int renders;

    public void render(int width, int height, ScaledResolution scaledRes, float partial) { renders++; }
}
