/*
 * Intercepts the slot lookup inside Forge's onPickBlock so a PickBlockEvent is posted on the Forge
 * event bus. onPickBlock then uses the slot held by the event rather than the direct lookup
 * result. The stack's count is changed for the lookup and the event, and restored before
 * returning.
 */
package com.prototype.clientfixer.mixin;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import su.selleria.pickblock.PickBlockEvent;

@Mixin(ForgeHooks.class)
public class MixinForgeHooks$pickBlockEvent {

    @Redirect(method = "Lnet/minecraftforge/common/ForgeHooks;onPickBlock(Lnet/minecraft/util/math/RayTraceResult;Lnet/minecraft/entity/player/EntityPlayer;Lnet/minecraft/world/World;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/InventoryPlayer;func_184429_b(Lnet/minecraft/item/ItemStack;)I"))
    private static int pickBlock(InventoryPlayer inventory, ItemStack newStack) {
        int count = newStack.func_190916_E();
        // The stack's count is replaced with the value of func_77976_d while func_184429_b and the
        // listeners see it. It is put back after the event, so the stack leaves with its original
        // count.
        newStack.func_190920_e(newStack.func_77976_d());
        PickBlockEvent event = new PickBlockEvent(inventory.field_70458_d, newStack, inventory.func_184429_b(newStack));
        MinecraftForge.EVENT_BUS.post(event);
        newStack.func_190920_e(count);
        // The slot comes from the event, which was built with the lookup result. Listeners on the
        // bus can change it.
        return event.getSlot();
    }
}
