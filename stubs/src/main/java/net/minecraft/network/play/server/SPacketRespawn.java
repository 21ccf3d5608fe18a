/* Stand-in for Minecraft's SPacketRespawn: only the members this mod uses. */
package net.minecraft.network.play.server;

public class SPacketRespawn {
}
