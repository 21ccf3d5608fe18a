/*
 * Redirects the second read of World.field_72995_K inside func_191986_a so that it yields false
 * for an EntityPlayerSP. Every other entity still sees the world's real value. Code guarded by
 * that read therefore runs for the local player as it would with the flag false.
 */
package com.prototype.clientfixer.mixin.client.entity;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntityLivingBase.class)
public abstract class MixinEntityLivingBase_landingWhileFlying {
    @Redirect(method = "Lnet/minecraft/entity/EntityLivingBase;func_191986_a(FFF)V",
    at = @At(value = "FIELD", ordinal = 1, target = "Lnet/minecraft/world/World;field_72995_K:Z"))
    public boolean elytraLanding(World worldInstance) {
        //noinspection ConstantConditions
        return worldInstance.field_72995_K && !((Object) this instanceof EntityPlayerSP);
    }
}
