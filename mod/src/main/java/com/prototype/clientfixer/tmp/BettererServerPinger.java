/*
 * Pings servers for the multiplayer list as the game's ServerPinger does, and retries: a server gets
 * up to ClientFixer.serverPingAttempts status connections, attempt N waiting N*5 seconds for its
 * answer, so a server that is restarting or still starting is shown once it answers.
 */
package com.prototype.clientfixer.tmp;

import com.prototype.clientfixer.ClientFixer;
import com.prototype.clientfixer.mixin.minecraftforge.FMLClientHandlerAccessor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.resources.I18n;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.status.StatusPackets;
import net.minecraftforge.fml.client.ExtendedServerListData;
import net.minecraftforge.fml.client.FMLClientHandler;

public class BettererServerPinger {

    /** Attempt N waits N times this long for its answer. */
    private static final long ATTEMPT_WAIT_MS = 5_000L;

    private static final int DEFAULT_PORT = 25565;

    /** Where the waits take the time from, in milliseconds. */
    private static LongSupplier clock = System::currentTimeMillis;

    /** Added to by ping, which the game may call from other threads; advanced on the client thread. */
    private final List<PendingPing> pending = new ArrayList<>();

    /**
     * Resolves the entry's address and sends the first attempt's query; the answer fills the entry
     * once {@link #pingPendingNetworks} processes it.
     */
    public void ping(ServerData serverData) throws UnknownHostException {
        String address = serverData.field_78845_b;
        int bracket = address.startsWith("[") ? address.indexOf(']') : -1;
        int colon = address.lastIndexOf(':');
        // An address in brackets is an IPv6 address, its port after the bracket; outside brackets,
        // more than one colon is an IPv6 address without a port.
        boolean hasPort = colon > 0 && (bracket > 0 ? colon == bracket + 1 : address.indexOf(':') == colon);
        String host = bracket > 0 ? address.substring(1, bracket) : hasPort ? address.substring(0, colon) : address;
        int port = hasPort ? Integer.parseInt(address.substring(colon + 1)) : DEFAULT_PORT;
        PendingPing ping = new PendingPing(serverData, InetAddress.getByName(host), host, port);
        serverData.ping = -1;
        serverData.playerList = null;
        ping.start(1, clock.getAsLong());
        synchronized (pending) {
            pending.add(ping);
        }
    }

    /**
     * Processes what each connection received, starts the next attempt for a server whose attempt
     * failed once that attempt's wait is over, and drops the servers that are done.
     */
    public void pingPendingNetworks() {
        List<PendingPing> current;
        synchronized (pending) {
            current = new ArrayList<>(pending);
        }
        long now = clock.getAsLong();
        for (PendingPing ping : current) {
            if (ping.advance(now)) {
                synchronized (pending) {
                    pending.remove(ping);
                }
            }
        }
    }

    public void clearPendingNetworks() {
        synchronized (pending) {
            for (PendingPing ping : pending) {
                ping.connection.close();
            }
            pending.clear();
        }
    }

    /** One server's attempts: the current attempt's connection and whether an answer came. */
    private static class PendingPing {
        private final ServerData server;
        private final InetAddress address;
        private final String host;
        private final int port;
        /** Read once, so changing the option does not change a ping under way. */
        private final int attempts = ClientFixer.serverPingAttempts;
        private int attempt;
        private long deadline;
        private NetworkManager connection;
        /** Some attempt got an answer, which the entry shows. */
        private boolean answered;
        /** This attempt's answer is kept; only its pong is left. */
        private boolean kept;

        PendingPing(ServerData server, InetAddress address, String host, int port) {
            this.server = server;
            this.address = address;
            this.host = host;
            this.port = port;
        }

        void start(int attempt, long now) {
            this.attempt = attempt;
            deadline = now + attempt * ATTEMPT_WAIT_MS;
            kept = false;
            connection = NetworkManager.connect(address, port, this::handle);
            connection.send(new StatusPackets.Handshake(host, port));
            connection.send(new StatusPackets.Query());
        }

        /** Returns true once this server is done. */
        boolean advance(long now) {
            // Read before processing: whatever a closed connection received is in its queue by then.
            boolean open = connection.func_150724_d();
            connection.processReceived();
            if (open && now < deadline) {
                return false;
            }
            connection.close();
            if (kept) {
                return true;
            }
            if (attempt < attempts) {
                if (now >= deadline) {
                    start(attempt + 1, now);
                }
                return false;
            }
            if (!answered) {
                server.motd = I18n.func_135052_a("multiplayer.status.cannot_connect");
                server.ping = -1;
            }
            return true;
        }

        private void handle(Packet<?> packet) {
            if (packet instanceof StatusPackets.Answer) {
                StatusPackets.Answer answer = (StatusPackets.Answer) packet;
                answered = true;
                server.motd = answer.motd;
                server.players = answer.online + "/" + answer.max;
                if (answer.players != null) {
                    server.playerList = String.join("\n", answer.players);
                }
                server.versionName = answer.version;
                server.protocol = answer.protocol;
                boolean compatible = answer.protocol == StatusPackets.PROTOCOL;
                if (answer.modType != null) {
                    // The answer names no blocked mods.
                    ((FMLClientHandlerAccessor) FMLClientHandler.instance()).getServerDataTag().put(server,
                        new ExtendedServerListData(answer.modType, answer.modsCompatible, answer.mods.size(), false));
                    compatible &= answer.modsCompatible;
                }
                if (!compatible && ClientFixer.serverPingRetryOnIncompatible && attempt < attempts) {
                    connection.close();
                } else {
                    kept = true;
                    connection.send(new StatusPackets.Ping(clock.getAsLong()));
                }
            } else if (packet instanceof StatusPackets.Pong) {
                server.ping = clock.getAsLong() - ((StatusPackets.Pong) packet).time;
                connection.close();
            }
        }
    }
}
