/* Stand-in for Minecraft's multiplayer screen: pings its server entries when it opens, advances the pings every tick and drops them when it closes. */
package net.minecraft.client.gui;

import java.net.UnknownHostException;
import java.util.List;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.ServerPinger;
import net.minecraft.client.resources.I18n;

public class GuiMultiplayer extends GuiScreen {
    private final ServerPinger pinger = new ServerPinger();
    private final List<ServerData> servers;

    public GuiMultiplayer(List<ServerData> servers) {
        this.servers = servers;
    }

    @Override
    public void func_73866_w_() {
        for (ServerData server : servers) {
            try {
                pinger.func_147224_a(server);
            } catch (UnknownHostException e) {
                server.motd = I18n.func_135052_a("multiplayer.status.cannot_resolve");
                server.ping = -1;
            }
        }
    }

    @Override
    public void tickScreen() {
        pinger.func_147223_a();
    }

    @Override
    public void onClosed() {
        pinger.func_147226_b();
    }
}
