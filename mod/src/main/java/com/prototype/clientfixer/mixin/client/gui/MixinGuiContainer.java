/*
 * Wraps the window-click call made by GuiContainer's slot handler func_184098_a. Normal returns
 * pass the ItemStack through unchanged, and any Throwable is rethrown as an
 * IllegalArgumentException that keeps the original as its cause.
 */
package com.prototype.clientfixer.mixin.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 包装库存点击错误
 */
@Mixin(GuiContainer.class)
public class MixinGuiContainer {
    
    @Redirect(method = "Lnet/minecraft/client/gui/inventory/GuiContainer;func_184098_a(Lnet/minecraft/inventory/Slot;IILnet/minecraft/inventory/ClickType;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/PlayerControllerMP;func_187098_a(IIILnet/minecraft/inventory/ClickType;Lnet/minecraft/entity/player/EntityPlayer;)Lnet/minecraft/item/ItemStack;"))
    public ItemStack onWindowClick_additionalInfo(PlayerControllerMP playerController, int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        try {
            // The five arguments are forwarded in the same order, so click behaviour is unchanged
            // when nothing throws.
            return playerController.func_187098_a(windowId, slotId, mouseButton, type, player);
        } catch (Throwable e) {
            // Catching Throwable wraps Errors too. getClass() on the merged instance resolves to
            // the runtime screen class, for example a concrete GuiContainer subclass, so the
            // message names the screen where the click failed.
            throw new IllegalArgumentException("Error while processing slot click in " + getClass().getName(), e);
        }
    }
}
