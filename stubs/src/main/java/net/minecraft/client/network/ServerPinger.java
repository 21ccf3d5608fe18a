/* Stand-in for Minecraft's ServerPinger: only the members this mod uses. */
package net.minecraft.client.network;

import java.net.UnknownHostException;

import net.minecraft.client.multiplayer.ServerData;

public class ServerPinger {
    public void func_147224_a(ServerData server) throws UnknownHostException {
    }

    public void func_147223_a() {
    }

    public void func_147226_b() {
    }
}
