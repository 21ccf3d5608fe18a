/*
 * Callbacks handed to FastBreak.breakSquare: canBreak answers with an IterationState for a block
 * state and position, afterBreak receives FastBreakItem values, and damageTool takes the tool.
 */
package com.prototype.fixpack.api.fastbreak;

import java.util.Collection;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface FastBreakToolAdapter {
    IterationState canBreak(EntityPlayer player, World world, ItemStack tool, IBlockState state, BlockPos pos);

    void afterBreak(EntityPlayer player, ItemStack tool, Collection<FastBreakItem> items);

    void damageTool(EntityPlayer player, ItemStack tool);
}
