/* Stand-in for the world map's block colour cache: only the members this mod uses. */
package xaero.map.cache;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockStateColorTypeCache {
    public int getBlockBiomeColour(BlockColors colors, IBlockState state, IBlockAccess world, BlockPos pos) {
        return colors.func_186724_a(state, world, pos, 0);
    }

    public int tryGettingColor(BlockColors colors, IBlockState state, IBlockAccess world, BlockPos pos) {
        try {
            return colors.func_186724_a(state, world, pos, 0);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
