/* Stand-in for Minecraft's RenderGlobal: only the members this mod uses. */
package net.minecraft.client.renderer;

import net.minecraft.util.BlockRenderLayer;

public class RenderGlobal {
    public final ChunkRenderContainer container = new ChunkRenderContainer();

    public void func_174982_a(BlockRenderLayer layer) { container.func_178001_a(layer); }
}
