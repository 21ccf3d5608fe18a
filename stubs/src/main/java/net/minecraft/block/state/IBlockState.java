/* Stand-in for Minecraft's IBlockState: only the members this mod uses. */
package net.minecraft.block.state;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockState {
    Material func_185904_a();

    AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos);

    /**
     * Drops and the pick stack are always empty here, unlike in the game, where they depend on the
     * block.
     */
    default List<ItemStack> getDrops() { return Collections.emptyList(); }

    default ItemStack getPickStack() { return ItemStack.field_190927_a; }
}
