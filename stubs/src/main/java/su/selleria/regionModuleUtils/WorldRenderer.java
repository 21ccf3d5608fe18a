/* Stand-in for the region module's renderer: holds the regions it is given and records what render2D draws. */
package su.selleria.regionModuleUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public enum WorldRenderer {
    INSTANCE;

    public final List<int[]> regions = new ArrayList<>(); // {minX, minZ, maxX, maxZ}
    public final List<String> drawn = new ArrayList<>();

    public boolean shouldRenderOverlay(EntityPlayer player) { return player != null && !regions.isEmpty(); }

    public void render2D(float x, float z, int viewW, float border) {
        for (int[] r : regions) {
            if (r[0] <= x + viewW && r[2] >= x - viewW && r[1] <= z + viewW && r[3] >= z - viewW) {
                drawn.add(r[0] + "," + r[1] + " to " + r[2] + "," + r[3] + " border " + border);
            }
        }
    }
}
