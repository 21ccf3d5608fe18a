/*
 * Lets item stack counts outside 0..127 cross the network by extending the stack encoding on both
 * ends. Writing redirects the byte write in func_150788_a so it emits either one byte or a marker
 * followed by an int. Reading overwrites func_150791_c to decode the same layout. Both peers need
 * this mixin, since a side expecting one count byte would misread the four extra bytes.
 */
package com.prototype.clientfixer.mixin.network;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(PacketBuffer.class)
public abstract class MixinPacketBuffer_biggerStacks {

  /**
   * These shadows are the target's own PacketBuffer methods. They are called in the fixed wire
   * order: short id, count byte (plus an int after the marker), short damage, then the tag.
   */
  @Shadow public abstract short readShort();

  @Shadow public abstract byte readByte();

  @Shadow @Nullable public abstract NBTTagCompound func_150793_b() throws IOException;

  @Shadow public abstract int readInt();

  @Overwrite
  public ItemStack func_150791_c() throws IOException {
    int itemId = this.readShort();

    // A negative id marks an empty stack, and nothing more is read for it.
    if (itemId < 0) {
      return ItemStack.field_190927_a;
    } else {
      // A count byte of -100 means the real count follows as an int
      int amount = this.readByte();
      if (amount == -100) {
        amount = this.readInt();
      }
      int damage = this.readShort();
      ItemStack itemstack = new ItemStack(Item.func_150899_d(itemId), amount, damage);
      // The tag read by func_150793_b is applied through the item's readNBTShareTag. It is read
      // last to match the write order.
      itemstack.func_77973_b().readNBTShareTag(itemstack, this.func_150793_b());
      return itemstack;
    }
  }

  /**
   * Every writeByte(int) call inside func_150788_a goes through this handler, and values 0..127
   * are written exactly as before.
   */
  @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/network/PacketBuffer;writeByte(I)Lio/netty/buffer/ByteBuf;"), method = "Lnet/minecraft/network/PacketBuffer;func_150788_a(Lnet/minecraft/item/ItemStack;)Lnet/minecraft/network/PacketBuffer;")
  public ByteBuf writeByte_allowOversized(PacketBuffer buffer, int stackSize) {

    // If stack size is outside 0..127, write -100 and then a signed int with the real value
    if (stackSize < 0 || stackSize > 127) {
      // Examples: 64 writes the single byte 64, 200 writes byte -100 then int 200, and -5 writes
      // -100 then int -5. Because every negative count takes this path, a lone byte of -100 never
      // stands for a real count.
      return buffer.writeByte(-100).writeInt(stackSize);
    }

    return buffer.writeByte(stackSize);
  }
}
