/* Stand-in for Minecraft's WorldBorder: only the members this mod uses. */
package net.minecraft.world.border;

public class WorldBorder {
    public double centerX;
    public double centerZ;
    public double size = 6.0E7;
    public int warningTime;
    public int warningDistance;
}
