/* Stand-in for the minimap's renderer: only the members this mod uses. */
package xaero.common.minimap.render;

import net.minecraft.entity.player.EntityPlayer;

import xaero.common.minimap.MinimapProcessor;

public class MinimapRenderer {
    public double zoom = 1;
    public double renderAngle;
    public int mapsDrawn;

    public double getZoom() { return zoom; }

    public double getRenderAngle(boolean lockedNorth) { return renderAngle; }

    public void drawMap(MinimapProcessor minimap, EntityPlayer player, int viewW, float partial, boolean lockedNorth) { mapsDrawn++; }
}
