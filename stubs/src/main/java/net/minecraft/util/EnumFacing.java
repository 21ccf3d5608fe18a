/* Stand-in for Minecraft's EnumFacing: the six directions. */
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
