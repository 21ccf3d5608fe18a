/* Stand-in for Minecraft's BlockRenderLayer: the four block render passes. */
package net.minecraft.util;

public enum BlockRenderLayer {
    SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT
}
