/* Stand-in for Minecraft's PacketBuffer: only the members this mod uses. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;

import java.nio.ByteOrder;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

@SuppressWarnings("deprecation")
public class PacketBuffer extends SwappedByteBuf {
    public PacketBuffer(ByteBuf buf) {
        super(buf.order(ByteOrder.LITTLE_ENDIAN));
    }

    @Override
    public byte readByte() { return super.readByte(); }

    @Override
    public short readShort() { return super.readShort(); }

    @Override
    public int readInt() { return super.readInt(); }

    public int func_150792_a() {
        int value = 0;
        // No five-byte limit as in Minecraft, which throws beyond it.
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (b & 127) << shift;
            if ((b & 128) == 0) return value;
        }
    }

    public PacketBuffer func_150788_a(ItemStack stack) {
        if (stack.isEmpty()) {
            writeShort(-1);
            return this;
        }
        writeShort(stack.func_77973_b().id);
        writeByte(stack.func_190916_E());
        writeShort(stack.func_77952_i());
        // Writes only whether a tag exists; Minecraft's writes the tag itself.
        writeBoolean(stack.tag != null);
        return this;
    }

    public ItemStack func_150791_c() {
        int id = readShort();
        if (id < 0) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(Item.func_150899_d(id), readByte(), readShort());
        stack.func_77973_b().readNBTShareTag(stack, func_150793_b());
        return stack;
    }

    public NBTTagCompound func_150793_b() { return readBoolean() ? new NBTTagCompound() : null; }
}
