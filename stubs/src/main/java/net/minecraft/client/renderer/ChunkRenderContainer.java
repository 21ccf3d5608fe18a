/* Stand-in for Minecraft's ChunkRenderContainer: records the layers it was asked to draw. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.BlockRenderLayer;

public class ChunkRenderContainer {
    public final List<BlockRenderLayer> drawn = new ArrayList<>();

    public void func_178001_a(BlockRenderLayer layer) { drawn.add(layer); }
}
