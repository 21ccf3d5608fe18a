/* Stand-in for Minecraft's EntityLivingBase: only the members this mod uses. */
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public float maxHealth = 20.0F;
    private float health = 20.0F;
    public int field_70172_ad;
    public int field_70771_an = 20;
    public float field_110153_bc;
    public int field_70738_aO;
    public int field_70737_aN;

    public EntityLivingBase(World world) {
        super(world);
    }

    public float func_110143_aJ() { return health; }

    public float func_110138_aP() { return maxHealth; }

    /**
     * No clamp to zero and max health, unlike Minecraft's.
     */
    public void func_70606_j(float health) { this.health = health; }

    /**
     * Skips armor and absorption, unlike Minecraft's.
     */
    protected void func_70665_d(DamageSource source, float amount) { func_70606_j(health - amount); }

    public void func_191986_a(float strafe, float vertical, float forward) {
        if (!world.field_72995_K) posY += vertical;
        if (!world.field_72995_K) func_70052_a(7, false);
    }
}
