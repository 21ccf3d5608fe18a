/* Stand-in for Minecraft's EntityLightningBolt: only the members this mod uses. */
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    public EntityLightningBolt(World world, double x, double y, double z) {
        super(world);
        posX = x;
        posY = y;
        posZ = z;
    }

    /**
     * Plays both sounds on each call, not only when the bolt first strikes.
     */
    public void func_70071_h_() {
        world.func_184148_a(null, posX, posY, posZ, SoundEvents.field_187754_de, SoundCategory.WEATHER, 10000.0F, 1.0F);
        world.func_184148_a(null, posX, posY, posZ, SoundEvents.LIGHTNING_IMPACT, SoundCategory.WEATHER, 2.0F, 1.0F);
    }
}
