/* Stand-in for Minecraft's Entity: only the members this mod uses. */
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class Entity {
    public World world;
    public double posX, posY, posZ;
    public double lastTickPosX, lastTickPosY, lastTickPosZ;
    public AxisAlignedBB box = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    public Vec3d look = new Vec3d(0, 0, 1);
    public boolean inWater;
    public int flags;

    public Entity(World world) {
        this.world = world;
    }

    public double func_70092_e(double x, double y, double z) {
        return (posX - x) * (posX - x) + (posY - y) * (posY - y) + (posZ - z) * (posZ - z);
    }

    /**
     * Gives the feet position; Minecraft's adds eye height and interpolates by partialTicks.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(posX, posY, posZ); }

    public Vec3d func_70676_i(float partialTicks) { return look; }

    public AxisAlignedBB func_174813_aQ() { return box; }

    /**
     * Minecraft's base Entity returns false here.
     */
    public boolean func_70067_L() { return true; }

    public Entity func_184208_bv() { return this; }

    public boolean canRiderInteract() { return false; }

    public float func_70111_Y() { return 0.0F; }

    public boolean func_70090_H() { return inWater; }

    protected void func_70052_a(int flag, boolean set) {
        flags = set ? flags | 1 << flag : flags & ~(1 << flag);
    }
}
