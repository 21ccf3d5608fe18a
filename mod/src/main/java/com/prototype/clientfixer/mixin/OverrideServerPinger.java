/*
 * Replaces three public ServerPinger methods so each one delegates to a per-instance
 * BettererServerPinger. The three calls are pinging one ServerData entry, pinging pending
 * networks, and clearing pending networks.
 */
package com.prototype.clientfixer.mixin;

import com.prototype.clientfixer.tmp.BettererServerPinger;

import java.net.UnknownHostException;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.ServerPinger;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(ServerPinger.class)
public class OverrideServerPinger {
    /**
     * Created once per ServerPinger instance and shared by all three overwritten methods, so any
     * state kept between calls lives in this one object.
     */
    private final BettererServerPinger borealis$bettererServerPinger = new BettererServerPinger();

    @Overwrite
    public void func_147224_a(ServerData serverData) throws UnknownHostException {
        borealis$bettererServerPinger.ping(serverData);
    }

    @Overwrite
    public void func_147223_a() {
        borealis$bettererServerPinger.pingPendingNetworks();
    }

    @Overwrite
    public void func_147226_b() {
        borealis$bettererServerPinger.clearPendingNetworks();
    }
}
