/* Stand-in for Minecraft's World: only the members this mod uses. */
package net.minecraft.world;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.border.WorldBorder;

public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<TileEntity> removedTileEntities = new ArrayList<>();
    public final List<Float> soundVolumes = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    public Biome biome = new Biome("Plains");

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    public IBlockState func_180495_p(BlockPos pos) { return blocks.get(pos); }

    public boolean isAirBlock(BlockPos pos) { return blocks.get(pos) == null; }

    /**
     * Returns one biome for every position, unlike Minecraft.
     */
    public Biome getBiome(BlockPos pos) { return biome; }

    /**
     * Plays nothing and only records the volume, unlike Minecraft.
     */
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        soundVolumes.add(volume);
    }

    public List<Entity> func_175674_a(Entity except, AxisAlignedBB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && e.func_174813_aQ().intersects(box) && filter.apply(e)) found.add(e);
        }
        return found;
    }

    /**
     * This tests every stored block as a full unit cube and ignores stopOnLiquid and
     * returnLastUncollidable, unlike Minecraft, which steps along the ray and uses each block's
     * shape.
     */
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        RayTraceResult nearest = null;
        for (Map.Entry<BlockPos, IBlockState> block : blocks.entrySet()) {
            BlockPos p = block.getKey();
            if (ignoreNoBox && block.getValue().func_185890_d(this, p) == Block.field_185506_k) continue;
            RayTraceResult hit = new AxisAlignedBB(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1).func_72327_a(from, to);
            if (hit != null && (nearest == null || from.func_72438_d(hit.field_72307_f) < from.func_72438_d(nearest.field_72307_f))) {
                nearest = new RayTraceResult(hit.field_72307_f, p);
            }
        }
        return nearest;
    }

    public void func_147457_a(TileEntity tileEntity) { removedTileEntities.add(tileEntity); }

    public WorldBorder func_175723_af() { return border; }

    public void removeBlock(BlockPos pos) { blocks.remove(pos); }
}
