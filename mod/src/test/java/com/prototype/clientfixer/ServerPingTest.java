/*
 * Drives server-list pinging against a local StatusServer. open() swaps BettererServerPinger's
 * clock for the test-controlled now, points the entry at the server, shows GuiMultiplayer and runs
 * the steps. It then restores the screen and clock and removes the entry's FML tag. until() ticks
 * until a condition holds or 5 s of wall time pass, and step() sets the clock and ticks twice
 * around a 200 ms pause. Retry timing therefore follows now, not the wall clock.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.get;
import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.set;
import static com.prototype.clientfixer.Client.tick;
import static net.minecraft.network.status.StatusServer.Mode.INCOMPATIBLE;
import static net.minecraft.network.status.StatusServer.Mode.REFUSE;
import static net.minecraft.network.status.StatusServer.Mode.SILENT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prototype.clientfixer.tmp.BettererServerPinger;

import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.LongSupplier;

import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.ServerPinger;
import net.minecraft.network.status.StatusServer;
import net.minecraftforge.fml.client.ExtendedServerListData;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.junit.jupiter.api.Test;

class ServerPingTest {
    /**
     * Milliseconds the pinger's swapped clock returns; tests move it to reach retry times.
     */
    private final AtomicLong now = new AtomicLong();
    /**
     * The single server-list entry that open() points at the server and tag() looks up.
     */
    private final ServerData e = new ServerData();
    /**
     * Host part of the entry's address; a test can replace it before calling open().
     */
    private String host = "127.0.0.1";

    /**
     * Lets test bodies throw checked exceptions.
     */
    interface Steps {
        void run() throws Exception;
    }

    @Test
    void readyServerFillsTheEntryOnTheFirstAttempt() throws Exception {
        try (StatusServer s = server(SILENT, 0)) {
            open(s, () -> {
                until(() -> e.ping >= 0);
                // A request count of 1 shows the entry was filled without a retry.
                assertEquals(List.of("Hello", "2/20", "Alex\nSam", "1.12.2", 340, 1), List.of(e.motd, e.players, e.playerList, e.versionName, e.protocol, s.requests()));
                assertTrue(tag().isCompatible);
                assertEquals(1, tag().modCount);
            });
        }
    }

    @Test
    void answerWithoutPlayerListFillsTheEntryOfABracketedIpv6Address() throws Exception {
        // A bracketed IPv6 host, joined with ":" and the port in open(), must still reach the
        // server.
        host = "[::ffff:127.0.0.1]";
        try (StatusServer s = new StatusServer("Hello", 0, 20, null, "1.12.2", 340, List.of("forge"), SILENT, 0)) {
            open(s, () -> {
                until(() -> e.ping >= 0);
                assertEquals(List.of("Hello", "0/20", "1.12.2"), List.of(e.motd, e.players, e.versionName));
                assertNull(e.playerList);
            });
        }
    }

    @Test
    void serverAnsweringFromItsSecondRequestFillsTheEntryAfterARetry() throws Exception {
        // Both modes are run with a server that answers normally from its second request. The
        // entry's motd and the clock are reset for each mode.
        for (StatusServer.Mode mode : List.of(SILENT, REFUSE)) {
            try (StatusServer s = server(mode, 1)) {
                e.motd = null;
                now.set(0);
                open(s, () -> {
                    until(() -> s.requests() == 1);
                    // At 4999 ms no retry has filled the entry; setting 5000 is expected to
                    // trigger the second request and a complete answer.
                    step(4999);
                    assertNull(e.motd);
                    now.set(5000);
                    until(() -> e.ping >= 0);
                    assertEquals(List.of("Hello", 2), List.of(e.motd, s.requests()));
                });
            }
        }
    }

    @Test
    void incompatibleAnswerIsRetriedOnlyWithTheOptionOn() throws Exception {
        try (StatusServer s = server(INCOMPATIBLE, 1)) {
            open(s, () -> {
                until(() -> e.motd != null);
                // The first answer is stored even though it is marked incompatible. At 5000 ms a
                // retry replaces it with a compatible one.
                assertTrue(!tag().isCompatible);
                now.set(5000);
                until(() -> e.ping >= 0);
                assertTrue(tag().isCompatible);
            });
        }
        // With the option off, only one request is made and the incompatible answer stays; finally
        // turns the option back on.
        ClientFixer.serverPingRetryOnIncompatible = false;
        try (StatusServer s = server(INCOMPATIBLE, 1)) {
            open(s, () -> {
                until(() -> e.ping >= 0);
                assertEquals(1, s.requests());
                assertTrue(!tag().isCompatible);
            });
        } finally {
            ClientFixer.serverPingRetryOnIncompatible = true;
        }
    }

    @Test
    void noServerLeavesTheEntryUnreachableAfterTheAttempts() throws Exception {
        // The server is closed before use, so nothing answers at its port.
        StatusServer s = server(REFUSE, 0);
        s.close();
        open(s, () -> {
            // Steps at 0, 5000 and 14999 ms leave the entry empty; only reaching 15000 marks it as
            // unable to connect, with ping -1.
            step(0);
            step(5000);
            step(14999);
            assertNull(e.motd);
            now.set(15000);
            until(() -> e.motd != null);
            assertEquals(List.of("multiplayer.status.cannot_connect", -1L), List.of(e.motd, e.ping));
        });
    }

    @Test
    void unknownHostThrows() {
        // A host under the reserved .invalid domain cannot resolve, so the ping call is expected
        // to throw UnknownHostException.
        e.field_78845_b = "no.such.host.invalid";
        assertThrows(UnknownHostException.class, () -> new ServerPinger().func_147224_a(e));
    }

    /**
     * first = 1 is used where the server should answer from its second request; first = 0 where
     * the first one counts.
     */
    private static StatusServer server(StatusServer.Mode mode, int first) {
        return new StatusServer("Hello", 2, 20, List.of("Alex", "Sam"), "1.12.2", 340, List.of("forge"), mode, first);
    }

    private ExtendedServerListData tag() throws Exception {
        // FML's per-entry tag map is read by name and looked up for this test's entry.
        return Client.<Map<ServerData, ExtendedServerListData>>get(FMLClientHandler.instance(), "serverDataTag").get(e);
    }

    private void open(StatusServer s, Steps steps) throws Exception {
        // The original clock is saved so finally can put it back after the swap.
        LongSupplier clock = get(BettererServerPinger.class, "clock");
        GuiScreen before = mc().field_71462_r;
        set(BettererServerPinger.class, "clock", (LongSupplier) now::get);
        // The entry's address is host:port of the running server.
        e.field_78845_b = host + ":" + s.port();
        try {
            mc().func_147108_a(new GuiMultiplayer(List.of(e)));
            steps.run();
        } finally {
            mc().func_147108_a(before);
            set(BettererServerPinger.class, "clock", clock);
            // The entry's tag is removed so it does not remain in the shared FML map.
            Client.<Map<?, ?>>get(FMLClientHandler.instance(), "serverDataTag").remove(e);
        }
    }

    private void step(long millis) throws Exception {
        now.set(millis);
        tick(1);
        // The pause between the two ticks lets work started by the first tick finish before the
        // second.
        Thread.sleep(200);
        tick(1);
    }

    private static void until(BooleanSupplier done) throws Exception {
        // Fails once 5 s of wall time pass; otherwise it ticks and waits 5 ms between checks.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            tick(1);
        }
    }
}
