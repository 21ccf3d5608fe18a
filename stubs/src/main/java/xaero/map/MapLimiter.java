/* Stand-in for the world map's region limiter: only the members this mod uses. */
package xaero.map;

import xaero.map.world.MapWorld;

public class MapLimiter {
    public void applyLimit(MapWorld mapWorld, MapProcessor mapProcessor) {}

    public void onSessionFinalized() {}
}
