/*
 * Injects into func_70636_d right after its first func_147297_a call. Unless func_70090_H returns
 * true, it calls func_70052_a with index 7 and true. This runs every time func_70636_d passes that
 * call, so the flag is set again each time, not once.
 */
package com.prototype.clientfixer.mixin.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityPlayerSP.class)
public abstract class MixinEntityPlayerSP_laningWhileFlying extends AbstractClientPlayer {
    protected MixinEntityPlayerSP_laningWhileFlying(World worldIn, GameProfile playerProfile) {
        super(worldIn, playerProfile);
    }

    @Inject(method = "Lnet/minecraft/client/entity/EntityPlayerSP;func_70636_d()V",
    at = @At(shift = At.Shift.AFTER, ordinal = 0, target = "Lnet/minecraft/client/network/NetHandlerPlayClient;func_147297_a(Lnet/minecraft/network/Packet;)V",
            value = "INVOKE"))
    public void elytraDeployment(CallbackInfo ci) {
        // When func_70090_H is true the method returns early and the flag is left as it was.
        if (func_70090_H()) return;

        func_70052_a(7, true);
    }
}
