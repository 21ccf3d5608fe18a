/* Stand-in for Minecraft's PlayerControllerMP: survival reach, and window clicks that change nothing. */
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
    public PlayerControllerMP(Minecraft mc) {
    }

    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        return ItemStack.field_190927_a;
    }

    /**
     * Always 4.5, the survival reach; Minecraft returns 5.0 in creative.
     */
    public float func_78757_d() {
        return 4.5F;
    }

    public boolean func_78749_i() {
        return false;
    }
}
