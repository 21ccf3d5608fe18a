/* Stand-in for the world map's region: only the members this mod uses. */
package xaero.map.region;

import xaero.map.world.MapDimension;

public class MapRegion extends LeveledRegion<MapRegion> {
    public MapRegion(MapDimension dim) { super(dim); }
}
