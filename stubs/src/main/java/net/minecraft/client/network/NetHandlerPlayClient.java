/* Stand-in for Minecraft's NetHandlerPlayClient: only the members this mod uses. */
package net.minecraft.client.network;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketRespawn;

public class NetHandlerPlayClient {
    private WorldClient field_147300_g;

    public NetHandlerPlayClient(WorldClient world) {
        field_147300_g = world;
    }

    /**
     * Drops the packet; Minecraft sends it to the server.
     */
    public void func_147297_a(Packet<?> packet) {
    }

    public void func_147280_a(SPacketRespawn packet) {
    }
}
