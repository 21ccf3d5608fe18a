/* Stand-in for Minecraft's ServerData: only the members this mod uses. */
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78845_b;
}
