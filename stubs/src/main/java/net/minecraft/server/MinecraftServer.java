/* Stand-in for Minecraft's server type; a client-side command gets none. */
package net.minecraft.server;

public class MinecraftServer {
}
