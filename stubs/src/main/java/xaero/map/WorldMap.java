/* Stand-in for the world map's mod class: only the members this mod uses. */
package xaero.map;

import java.io.File;

import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldMap {
    public static final Logger LOGGER = LogManager.getLogger("WorldMap");
    public static final ResourceLocation guiTextures = new ResourceLocation("worldmap:gui/gui.png");
    public static File saveFolder;
}
