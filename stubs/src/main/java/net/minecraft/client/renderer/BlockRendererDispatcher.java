/* Stand-in for Minecraft's BlockRendererDispatcher: only the members this mod uses. */
package net.minecraft.client.renderer;

public class BlockRendererDispatcher {
    private final BlockModelShapes shapes = new BlockModelShapes();

    public BlockModelShapes func_175023_a() { return shapes; }
}
