/* Stand-in for Minecraft's RayTraceResult: only the members this mod uses. */
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
    public Type field_72313_a;
    public Vec3d field_72307_f;
    public Entity entityHit;
    private final BlockPos pos;

    /**
     * Records no face hit, unlike Minecraft's result.
     */
    public RayTraceResult(Vec3d hitVec, BlockPos pos) {
        field_72313_a = Type.BLOCK;
        field_72307_f = hitVec;
        this.pos = pos;
    }

    public RayTraceResult(Entity entity, Vec3d hitVec) {
        field_72313_a = Type.ENTITY;
        field_72307_f = hitVec;
        entityHit = entity;
        pos = null;
    }

    public BlockPos func_178782_a() { return pos; }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
