/* Stand-in for the world map's per-dimension region list: only the members this mod uses. */
package xaero.map.region;

import java.util.ArrayList;
import java.util.List;

public class LayeredMapRegions {
    private final List<LeveledRegion<?>> regions = new ArrayList<>();

    public List<LeveledRegion<?>> getUnsyncedList() { return regions; }
}
