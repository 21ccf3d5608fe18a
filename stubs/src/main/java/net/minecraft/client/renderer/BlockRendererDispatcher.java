/* Stand-in for Minecraft's BlockRendererDispatcher: only the members this mod uses. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockRendererDispatcher {
    private final BlockModelShapes shapes = new BlockModelShapes();
    /** Where each rendered block lands relative to the buffer's translation. */
    public final List<String> rendered = new ArrayList<>();

    public BlockModelShapes func_175023_a() { return shapes; }

    public boolean renderBlock(IBlockState state, BlockPos pos, IBlockAccess world, BufferBuilder buffer) {
        rendered.add((pos.x() + buffer.xOffset) + " " + (pos.y() + buffer.yOffset) + " " + (pos.z() + buffer.zOffset));
        return true;
    }
}
