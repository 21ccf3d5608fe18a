/* Stand-in for Minecraft's SPacketWorldBorder: only the members this mod uses. */
package net.minecraft.network.play.server;

import net.minecraft.world.border.WorldBorder;

public class SPacketWorldBorder {
    private final double centerX;
    private final double centerZ;
    private final double size;
    private final int warningTime;
    private final int warningDistance;

    /**
     * Ignores the action; Minecraft's picks fields by action and also carries resize target and
     * time.
     */
    public SPacketWorldBorder(WorldBorder border, Action action) {
        centerX = border.centerX;
        centerZ = border.centerZ;
        size = border.size;
        warningTime = border.warningTime;
        warningDistance = border.warningDistance;
    }

    public void func_179788_a(WorldBorder border) {
        border.centerX = centerX;
        border.centerZ = centerZ;
        border.size = size;
        border.warningTime = warningTime;
        border.warningDistance = warningDistance;
    }

    public enum Action {
        INITIALIZE
    }
}
