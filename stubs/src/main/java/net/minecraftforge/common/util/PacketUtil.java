/* Stand-in for Forge's PacketUtil: writes a stack as the client sends it to the server. */
package net.minecraftforge.common.util;

import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

public class PacketUtil {
    public static void writeItemStackFromClientToServer(PacketBuffer buffer, ItemStack stack) {
        buffer.func_150788_a(stack);
    }
}
