/*
 * Replaces how the local player applies a health value it receives. The first call only sets
 * health and marks field_175169_bQ. Later calls compare the clamped values and either set the new
 * health directly or run a damage path through func_70665_d.
 */
package com.prototype.clientfixer.mixin.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EntityPlayerSP.class)
public abstract class MixinEntityPlayerSP_fixHealthCalculation extends AbstractClientPlayer {
    @Shadow private boolean field_175169_bQ;

    public MixinEntityPlayerSP_fixHealthCalculation(World p_i47378_1_, GameProfile p_i47378_2_) {
        super(p_i47378_1_, p_i47378_2_);
    }

    // Clamps current and new health to max health before computing the damage delta
    @Overwrite
    public void func_71150_b(float newHealth) {
        if (this.field_175169_bQ) {
            float currentHealth = this.func_110143_aJ();
            float maxHealth = this.func_110138_aP();

            // Example: with max 20, current 24 and new 18, the delta is 2 rather than 6, so only
            // the real loss goes down the damage path.
            if (currentHealth > maxHealth) currentHealth = maxHealth;
            if (newHealth > maxHealth) newHealth = maxHealth;

            float deltaHealth = currentHealth - newHealth;

            // A delta of zero or less means no loss, so health is set directly. A gain (negative
            // delta) also sets field_70172_ad to half of field_70771_an.
            if (deltaHealth <= 0.0F) {
                this.func_70606_j(newHealth);
                if (deltaHealth < 0.0F) {
                    this.field_70172_ad = this.field_70771_an / 2;
                }
            } else {
                this.field_110153_bc = deltaHealth;
                // Health is set to the clamped current value first, so the following func_70665_d
                // call starts from that value.
                this.func_70606_j(currentHealth);
                this.field_70172_ad = this.field_70771_an;
                func_70665_d(DamageSource.field_76377_j, deltaHealth);
                this.field_70738_aO = 10;
                this.field_70737_aN = this.field_70738_aO;
            }
        } else {
            this.func_70606_j(newHealth);
            this.field_175169_bQ = true;
        }
    }
}
