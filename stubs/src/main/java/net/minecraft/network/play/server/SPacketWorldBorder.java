/* Stand-in for Minecraft's SPacketWorldBorder: only the members this mod uses. */
package net.minecraft.network.play.server;

import net.minecraft.world.border.WorldBorder;

public class SPacketWorldBorder {
    private final double size;

    public SPacketWorldBorder(WorldBorder border, Action action) {
        size = border.size;
    }

    public void func_179788_a(WorldBorder border) { border.size = size; }

    public enum Action {
        INITIALIZE
    }
}
