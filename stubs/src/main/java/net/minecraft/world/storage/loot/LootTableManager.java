/* Stand-in for Minecraft's LootTableManager: only the members this mod uses. */
package net.minecraft.world.storage.loot;

import com.google.gson.Gson;

import net.minecraft.util.ResourceLocation;

public class LootTableManager {
    private static final Gson field_186526_b = new Gson();

    public class Loader {
        public LootTable func_186517_b(ResourceLocation location) {
            return null;
        }
    }
}
