/* Stand-in for Minecraft's EntityPlayer: only the members this mod uses. */
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer inventory = new InventoryPlayer(this);
    public final List<ItemStack> dropped = new ArrayList<>();

    public EntityPlayer(World world) {
        super(world);
    }

    /**
     * Only records the stack; no item entity is spawned.
     */
    public void dropItem(ItemStack stack) { dropped.add(stack); }
}
