/* Stand-in for Minecraft's InventoryPlayer: only the members this mod uses. */
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public EntityPlayer field_70458_d;
    public final ItemStack[] slots = new ItemStack[36];
    public int selected;

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
    }

    public int func_184429_b(ItemStack stack) {
        for (int i = 0; i < slots.length; i++) {
            // Ignores tags; Minecraft's also compares them.
            if (slots[i] != null && slots[i].func_77973_b() == stack.func_77973_b() && slots[i].func_77952_i() == stack.func_77952_i()) return i;
        }
        return -1;
    }

    public boolean addStack(ItemStack stack) {
        // Fills only empty slots; Minecraft's merges into matching stacks first.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
