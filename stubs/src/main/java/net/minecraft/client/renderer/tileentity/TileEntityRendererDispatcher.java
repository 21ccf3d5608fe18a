/* Stand-in for Forge's tile entity batch drawing in TileEntityRendererDispatcher. */
package net.minecraft.client.renderer.tileentity;

public class TileEntityRendererDispatcher {
    public void preDrawBatch() {
    }

    public void drawBatch() {
    }
}
