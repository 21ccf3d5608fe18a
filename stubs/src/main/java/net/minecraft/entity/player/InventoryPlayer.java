/* Stand-in for Minecraft's InventoryPlayer: only the members this mod uses. */
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
    }

    public int func_184429_b(ItemStack stack) { return -1; }
}
