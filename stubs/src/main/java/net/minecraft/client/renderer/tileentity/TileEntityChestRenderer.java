/* Stand-in for Minecraft's TileEntityChestRenderer: only the members this mod uses. */
package net.minecraft.client.renderer.tileentity;

public class TileEntityChestRenderer {
    private boolean field_147509_j;
}
