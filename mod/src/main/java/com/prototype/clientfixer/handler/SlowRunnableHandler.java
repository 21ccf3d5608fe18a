/*
 * Throttled task queue: any thread may add Runnables to a lock-free queue, and the client tick
 * handler runs them one at a time on the tick thread, spreading queued work over many ticks.
 */
package com.prototype.clientfixer.handler;

import com.prototype.clientfixer.ClientFixer;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod.EventBusSubscriber(modid = ClientFixer.MOD_ID)
public class SlowRunnableHandler {
    private static final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public static void add(Runnable runnableToSchedule) {
        queue.add(runnableToSchedule);
    }

    // Runs at most one queued task per client tick.
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in both a START and an END phase; returning on END keeps it to one
        // task per tick, so five queued tasks take five ticks.
        if (event.phase == TickEvent.Phase.END) {
            return;
        }

        Runnable runnable = queue.poll();
        if (runnable == null) {
            return;
        }

        // The task was already removed by poll, so an exception thrown here loses only this task;
        // the rest stay queued.
        runnable.run();
    }
}
