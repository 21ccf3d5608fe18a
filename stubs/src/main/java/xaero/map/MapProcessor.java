/* Stand-in for the world map's processor: only the members this mod uses. */
package xaero.map;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ServerData;

import xaero.map.file.MapSaveLoad;
import xaero.map.region.LeveledRegion;
import xaero.map.world.MapWorld;

/**
 * Pause push and pop only move counters, so balanced calls leave renderPauses and writerPauses at
 * zero; getMainId needs serverData.
 */
public class MapProcessor {
    public ServerData serverData;
    public MapWorld mapWorld;
    public MapSaveLoad mapSaveLoad = new MapSaveLoad();
    public String currentWorldId;
    public int renderPauses;
    public int writerPauses;
    public final List<LeveledRegion<?>> toProcess = new ArrayList<>();

    public String getMainId() { return serverData.field_78845_b; }

    public MapWorld getMapWorld() { return mapWorld; }

    public MapSaveLoad getMapSaveLoad() { return mapSaveLoad; }

    public String getCurrentWorldId() { return currentWorldId; }

    public void pushRenderPause(boolean rendering, boolean uploading) { renderPauses++; }

    public void popRenderPause(boolean rendering, boolean uploading) { renderPauses--; }

    public void pushWriterPause() { writerPauses++; }

    public void popWriterPause() { writerPauses--; }

    public void removeToProcess(LeveledRegion<?> region) { toProcess.remove(region); }
}
