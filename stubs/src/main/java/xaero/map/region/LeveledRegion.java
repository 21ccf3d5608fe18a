/* Stand-in for the world map's region base class: only the members this mod uses. */
package xaero.map.region;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import xaero.map.MapProcessor;
import xaero.map.world.MapDimension;

/**
 * saveCacheTextures writes only the dimension id, then closes the caller's zip.
 */
public class LeveledRegion<T> {
    private final MapDimension dim;

    public LeveledRegion(MapDimension dim) { this.dim = dim; }

    public MapDimension getDim() { return dim; }

    public void onDimensionClear(MapProcessor mapProcessor) {}

    public void saveCacheTextures(ZipOutputStream zip) throws IOException {
        zip.putNextEntry(new ZipEntry("cache"));
        DataOutputStream output = new DataOutputStream(zip);
        output.writeInt(dim.getDimId());
        output.close();
        zip.close();
    }
}
