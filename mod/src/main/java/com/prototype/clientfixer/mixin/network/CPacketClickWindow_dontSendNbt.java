/*
 * Changes how the click-window packet writes its item stack. The call to
 * PacketUtil.writeItemStackFromClientToServer inside func_148840_b is redirected to a handler that
 * passes a rebuilt copy instead of the original stack.
 */
package com.prototype.clientfixer.mixin.network;

import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.client.CPacketClickWindow;
import net.minecraftforge.common.util.PacketUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CPacketClickWindow.class)
public class CPacketClickWindow_dontSendNbt {

  /**
   * 发送点击包时只写入物品、数量和损坏值，不带NBT。
   */
  @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraftforge/common/util/PacketUtil;writeItemStackFromClientToServer(Lnet/minecraft/network/PacketBuffer;Lnet/minecraft/item/ItemStack;)V"), method = "Lnet/minecraft/network/play/client/CPacketClickWindow;func_148840_b(Lnet/minecraft/network/PacketBuffer;)V")
  public void writePacketData_sendItem(PacketBuffer buf, ItemStack stack) {
    // The three-argument ItemStack constructor leaves the new stack without a tag compound. The
    // stack held by the packet is only read, never changed, so it keeps its own NBT.
    PacketUtil.writeItemStackFromClientToServer(buf, new ItemStack(stack.func_77973_b(), stack.func_190916_E(), stack.func_77952_i()));
  }

}
