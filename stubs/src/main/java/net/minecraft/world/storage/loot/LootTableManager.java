/* Stand-in for Minecraft's LootTableManager: only the members this mod uses. */
package net.minecraft.world.storage.loot;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class LootTableManager {
    private static final Gson field_186526_b = new Gson();
    public final Map<ResourceLocation, LootTable> builtInTables = new HashMap<>();

    public class Loader {
        /**
         * Loads no file, unlike Minecraft; only reads builtInTables.
         */
        public LootTable func_186517_b(ResourceLocation location) {
            return builtInTables.get(location);
        }
    }
}
