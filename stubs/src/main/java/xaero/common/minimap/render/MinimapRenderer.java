/* Stand-in for the minimap's renderer: only the members this mod uses. */
package xaero.common.minimap.render;

public class MinimapRenderer {
    public double zoom = 1;
    public double renderAngle;

    public double getZoom() { return zoom; }

    public double getRenderAngle(boolean lockedNorth) { return renderAngle; }
}
