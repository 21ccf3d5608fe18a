/* Stand-in for Minecraft's TileEntity: only the members this mod uses. */
package net.minecraft.tileentity;

import net.minecraft.util.math.BlockPos;

public class TileEntity {
    public boolean invalid;
    private final BlockPos pos;

    public TileEntity(BlockPos pos) {
        this.pos = pos;
    }

    public void func_145843_s() { invalid = true; }

    public BlockPos func_174877_v() { return pos; }
}
