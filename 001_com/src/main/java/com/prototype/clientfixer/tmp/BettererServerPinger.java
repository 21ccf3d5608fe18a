package com.prototype.clientfixer.tmp;

import net.minecraft.client.multiplayer.ServerData;

public class BettererServerPinger {
    public void ping(ServerData serverData) throws java.net.UnknownHostException {
    }

    public void pingPendingNetworks() {
    }

    public void clearPendingNetworks() {
    }
}
