/* Stand-in for the world map's dimension: only the members this mod uses. */
package xaero.map.world;

import java.util.ArrayList;
import java.util.List;

import xaero.map.region.LayeredMapRegions;
import xaero.map.region.LeveledRegion;

/**
 * clear() empties the region list but leaves regionsToCache untouched.
 */
public class MapDimension {
    private final int dimId;
    private final LayeredMapRegions layeredMapRegions = new LayeredMapRegions();
    public final List<LeveledRegion<?>> regionsToCache = new ArrayList<>();

    public MapDimension(int dimId) { this.dimId = dimId; }

    public int getDimId() { return dimId; }

    public LayeredMapRegions getLayeredMapRegions() { return layeredMapRegions; }

    public void clear() { layeredMapRegions.getUnsyncedList().clear(); }
}
