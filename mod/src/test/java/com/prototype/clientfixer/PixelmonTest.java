/*
 * Checks client fixes for battle screens and a minimap. Battle tasks fired from a timer must wait
 * for a client tick, while a direct call runs at once. Timer failures and cancellations must each
 * be reported once to a webhook, and an off-thread AFK timer call must print a warning. The
 * minimap must be hidden only on the exact battle screen class. The tests run on the thread that
 * ticks the client, so a task counts as deferred when it records that thread only after tick.
 */
package com.prototype.clientfixer;

import static com.prototype.clientfixer.Client.mc;
import static com.prototype.clientfixer.Client.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.client.gui.battles.tasks.AFKTask;
import com.pixelmonmod.pixelmon.client.gui.battles.tasks.SwitchTask;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.gui.GuiScreen;

import org.junit.jupiter.api.Test;

import webhook.WebhookReceiver;
import xaero.common.minimap.MinimapInterfaceInstance;

class PixelmonTest {
    // Battle-mod types are loaded only through the coremod, so they reach shared types through casts
    // the JVM checks at run time (the test class is also inspected outside the game's class loader).
    private static void runOnTimer(Object task) throws InterruptedException {
        // After scheduling the task, a second one is scheduled on the same timer, and the test
        // waits up to five seconds for that one to count down.
        CountDownLatch done = new CountDownLatch(1);
        ClientBattleManager.TIMER.schedule((TimerTask) task, 0);
        ClientBattleManager.TIMER.schedule(new TimerTask() {
            public void run() {
                done.countDown();
            }
        }, 0);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    void battleTasksRunOnTheClientThread() throws Exception {
        AFKTask afk = new AFKTask();
        SwitchTask change = new SwitchTask();
        runOnTimer(afk);
        runOnTimer(change);
        // Neither task records a thread before a tick. After one tick, both record this thread,
        // the one that ticked.
        assertNull(afk.ranOn);
        assertNull(change.ranOn);
        tick(1);
        assertSame(Thread.currentThread(), afk.ranOn);
        assertSame(Thread.currentThread(), change.ranOn);
        AFKTask direct = new AFKTask();
        // When called directly on the ticking thread, the task records its thread at once, without
        // waiting for a tick.
        direct.run();
        assertSame(Thread.currentThread(), direct.ranOn);
    }

    @Test
    void battleTimerReportsErrorsAndCancellationOnceAndWarnsOffThread() throws Exception {
        WebhookReceiver receiver = new WebhookReceiver();
        // The webhook address is read from this system property. finally clears it, restores
        // System.err and stops the receiver.
        System.setProperty("clientfixer.webhook", receiver.url());
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // Two rounds each produce one failing task and one cancelled timer, which makes four
            // events, yet two messages are expected, one for each kind.
            for (int i = 0; i < 2; i++) {
                TimerWithWrappers failing = new TimerWithWrappers("failing");
                failing.schedule(new TimerTask() {
                    public void run() {
                        throw new IllegalStateException("boom");
                    }
                }, 0);
                // Joining the timer's private thread makes sure the failure has finished before
                // the cancelled timer is created.
                Client.<Thread>get(failing, "thread").join();
                new TimerWithWrappers("cancelled").cancel();
            }
            // Calling setAFKTimer from a new thread must print the non-main-thread warning to the
            // captured System.err.
            Thread offThread = new Thread(() -> new ClientBattleManager().setAFKTimer(60));
            offThread.start();
            offThread.join();
            assertEquals(2, receiver.messages.size());
            assertTrue(receiver.messages.stream().anyMatch(m -> m.contains("Pokecrash! Player: Tester, Error: java.lang.IllegalStateException: boom")));
            assertTrue(receiver.messages.stream().anyMatch(m -> m.contains("java.lang.RuntimeException: Timer was cancelled")));
            assertTrue(printed.toString().contains("setAFKTimer is called from non-main thread"));
        } finally {
            System.setErr(err);
            System.clearProperty("clientfixer.webhook");
            receiver.stop();
        }
    }

    @Test
    void minimapIsHiddenOnlyOnTheBattleScreenItself() {
        MinimapInterfaceInstance minimap = new MinimapInterfaceInstance();
        try {
            mc().func_147108_a((GuiScreen) (Object) new GuiBattle());
            minimap.render(400, 240, null, 1.0F);
            // The first render has a GuiBattle open and the second an anonymous subclass of it. A
            // single counted render means only the subclass screen showed the minimap.
            mc().func_147108_a((GuiScreen) (Object) new GuiBattle() { });
            minimap.render(400, 240, null, 1.0F);
            assertEquals(1, minimap.renders);
        } finally {
            mc().func_147108_a(null);
        }
    }
}
