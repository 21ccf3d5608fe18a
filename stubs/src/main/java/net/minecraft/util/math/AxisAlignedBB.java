/* Stand-in for Minecraft's AxisAlignedBB: only the members this mod uses. */
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(minX + Math.min(x, 0), minY + Math.min(y, 0), minZ + Math.min(z, 0),
                maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
    }

    public AxisAlignedBB func_186662_g(double v) {
        return new AxisAlignedBB(minX - v, minY - v, minZ - v, maxX + v, maxY + v, maxZ + v);
    }

    public boolean intersects(AxisAlignedBB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public RayTraceResult func_72327_a(Vec3d from, Vec3d to) {
        double[] o = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] d = {to.field_72450_a - o[0], to.field_72448_b - o[1], to.field_72449_c - o[2]};
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
        double near = 0, far = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (o[i] < lo[i] || o[i] > hi[i]) return null;
                continue;
            }
            double a = (lo[i] - o[i]) / d[i], b = (hi[i] - o[i]) / d[i];
            near = Math.max(near, Math.min(a, b));
            far = Math.min(far, Math.max(a, b));
        }
        // Minecraft reports the face struck, and from inside the box the exit point; this records
        // no face and, from inside, gives the start point.
        return near > far ? null : new RayTraceResult(from.func_72441_c(d[0] * near, d[1] * near, d[2] * near), null);
    }
}
