/* Stand-in for Minecraft's LootTable: only the members this mod uses. */
package net.minecraft.world.storage.loot;

public class LootTable {
    public static final LootTable field_186464_a = new LootTable();
}
