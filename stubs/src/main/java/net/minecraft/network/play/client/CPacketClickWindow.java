/* Stand-in for Minecraft's CPacketClickWindow: only the members this mod uses. */
package net.minecraft.network.play.client;

import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.common.util.PacketUtil;

public class CPacketClickWindow {
    private final ItemStack clickedItem;

    public CPacketClickWindow(ItemStack clickedItem) {
        this.clickedItem = clickedItem;
    }

    /**
     * Writes the item only, without window or slot fields.
     */
    public void func_148840_b(PacketBuffer buf) {
        PacketUtil.writeItemStackFromClientToServer(buf, clickedItem);
    }
}
