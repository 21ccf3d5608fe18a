/* Stand-in for Forge's hooks: pick block and loot table parsing. */
package net.minecraftforge.common;

import com.google.gson.Gson;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableManager;

public class ForgeHooks {
    public static boolean onPickBlock(RayTraceResult target, EntityPlayer player, World world) {
        // Handles only blocks, unlike Forge, which also picks entities and fills creative slots.
        ItemStack result = world.func_180495_p(target.func_178782_a()).getPickStack();
        int slot = player.inventory.func_184429_b(result);
        if (slot == -1) return false;
        player.inventory.selected = slot;
        return true;
    }

    public static LootTable loadLootTable(Gson gson, ResourceLocation name, String data, boolean custom, LootTableManager manager) {
        return gson.fromJson(data, LootTable.class);
    }
}
