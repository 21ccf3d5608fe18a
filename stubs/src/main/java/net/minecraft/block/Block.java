/* Stand-in for Minecraft's Block: only the members this mod uses. */
package net.minecraft.block;

import net.minecraft.util.math.AxisAlignedBB;

public class Block {
    public static final AxisAlignedBB field_185506_k = null;
}
