/* Stand-in for Minecraft's ServerData: only the members this mod uses. */
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78845_b;
    /** Filled by a status ping: message of the day, "online/max", player names one a line, version. */
    public String motd;
    public String players;
    public String playerList;
    public String versionName;
    public int protocol;
    /** Round trip in milliseconds, -1 while unknown. */
    public long ping = -1;
}
