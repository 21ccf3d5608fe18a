/* Stand-in for Minecraft's BlockColors: no colour handlers, so every block is untinted (-1). */
package net.minecraft.client.renderer.color;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockColors {
    public int func_186724_a(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex) { return -1; }
}
