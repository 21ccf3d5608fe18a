/*
 * Redirects the sound call inside EntityLightningBolt.func_70071_h_ so that it reaches the same
 * World method only under local conditions. One sound event has its loudness cut, and the call is
 * dropped entirely when there is no view entity or the bolt is too far from it.
 */
package com.prototype.clientfixer.mixin.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntityLightningBolt.class)
public class EntityLightningBolt_LimitSoundRadius {

    @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/World;func_184148_a(Lnet/minecraft/entity/player/EntityPlayer;DDDLnet/minecraft/util/SoundEvent;Lnet/minecraft/util/SoundCategory;FF)V"),
            method = "Lnet/minecraft/entity/effect/EntityLightningBolt;func_70071_h_()V")
    public void limitSoundRadius(World instance, EntityPlayer player, double xPos, double yPos, double zPos, SoundEvent event, SoundCategory category, float loudness, float pitch)
    {
        // Only SoundEvents.field_187754_de is quieted, so a loudness of 10000 becomes 200; other
        // events keep their loudness.
        if (event == SoundEvents.field_187754_de) {
            loudness /= 50;
        }
        Entity renderView = Minecraft.func_71410_x().func_175606_aa();
        // With no view entity there is nothing to measure against, so no sound is played.
        if (renderView == null) {
            return;
        }
        // A func_70092_e result of 25600.0 or more, measured from the view entity to the bolt,
        // skips the sound entirely instead of playing it quietly.
        if (renderView.func_70092_e(xPos, yPos, zPos) >= 25600.0D) {
            return;
        }
        instance.func_184148_a(player, xPos, yPos, zPos, event, category, loudness, pitch);
    }
}
