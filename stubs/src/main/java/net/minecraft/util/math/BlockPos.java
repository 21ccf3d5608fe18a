/* Stand-in for Minecraft's BlockPos: only the members this mod uses. */
package net.minecraft.util.math;

public record BlockPos(int x, int y, int z) {
}
