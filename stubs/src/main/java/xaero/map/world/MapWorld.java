/* Stand-in for the world map's world: only the members this mod uses. */
package xaero.map.world;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * getDimensionsList returns a fresh copy, so edits to it miss the table.
 */
public class MapWorld {
    public final Hashtable<Integer, MapDimension> dimensions = new Hashtable<>();
    public String mainId;
    public Integer currentDimensionId;
    public int futureDimensionId;

    public String getMainId() { return mainId; }

    public Integer getCurrentDimensionId() { return currentDimensionId; }

    public int getFutureDimensionId() { return futureDimensionId; }

    public List<MapDimension> getDimensionsList() { return new ArrayList<>(dimensions.values()); }
}
