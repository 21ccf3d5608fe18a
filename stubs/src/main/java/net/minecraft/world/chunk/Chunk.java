/* Stand-in for Minecraft's Chunk: only the members this mod uses. */
package net.minecraft.world.chunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Chunk {
    private final World field_76637_e;
    private final Map<BlockPos, TileEntity> field_150816_i = new HashMap<>();

    public Chunk(World world) {
        field_76637_e = world;
    }

    public Map<BlockPos, TileEntity> getTileEntityMap() { return field_150816_i; }

    /**
     * Reads nothing from the buffer, unlike Minecraft, which loads the chunk's blocks from it.
     */
    public void func_186033_a(PacketBuffer buf, int availableSections, boolean fullChunk) {
        for (TileEntity tileEntity : new ArrayList<>(field_150816_i.values())) {
            tileEntity.func_145843_s();
        }
    }
}
