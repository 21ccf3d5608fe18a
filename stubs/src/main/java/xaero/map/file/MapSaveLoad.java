/* Stand-in for the world map's save and load queues: only the members this mod uses. */
package xaero.map.file;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import xaero.map.WorldMap;
import xaero.map.region.LeveledRegion;
import xaero.map.region.MapRegion;

/**
 * Queues are plain lists filled by callers; saveRegion writes nothing, only closes the stream, and
 * getRootFolder needs WorldMap.saveFolder set first.
 */
public class MapSaveLoad {
    public final List<LeveledRegion<?>> toCache = new ArrayList<>();
    public final List<MapRegion> toLoad = new ArrayList<>();
    public final List<LeveledRegion<?>> toSave = new ArrayList<>();
    private MapRegion nextToLoadByViewing;

    public void removeToCache(LeveledRegion<?> region) { toCache.remove(region); }

    public void removeToLoad(MapRegion region) { toLoad.remove(region); }

    public MapRegion getNextToLoadByViewing() { return nextToLoadByViewing; }

    public void setNextToLoadByViewing(MapRegion region) { nextToLoadByViewing = region; }

    public List<LeveledRegion<?>> getToSave() { return toSave; }

    public Path getMainFolder(String world, String dim) { return getRootFolder(world).resolve(dim); }

    public boolean saveRegion(DataOutputStream output) {
        try {
            output.close();
            return true;
        } catch (IOException e) {
            WorldMap.LOGGER.error("Failed to save a region", e);
            return false;
        }
    }

    public static Path getRootFolder(String world) { return WorldMap.saveFolder.toPath().resolve(world); }
}
