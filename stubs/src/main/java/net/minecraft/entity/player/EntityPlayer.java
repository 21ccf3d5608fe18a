/* Stand-in for Minecraft's EntityPlayer: only the members this mod uses. */
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer inventory = new InventoryPlayer(this);

    public EntityPlayer(World world) {
        super(world);
    }
}
