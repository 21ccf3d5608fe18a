/*
 * Records, per thread, which connection is handling the current inbound packet so that tasks
 * created during that handling can be tied to it. swap sets or clears that connection.
 * bindToOrigin captures it when a task is wrapped, and the wrapper checks it again when the task
 * runs.
 */
package com.prototype.clientfixer.network;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.network.NetworkManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class InboundPacketOrigin {
    private static final Logger LOGGER = LogManager.getLogger("ClientFixer|PacketTasks");

    private static final ThreadLocal<NetworkManager> CURRENT = new ThreadLocal<NetworkManager>();
    /**
     * Shared by all threads and never reset, so it counts every skip since startup.
     */
    private static final AtomicLong SKIPPED = new AtomicLong();

    private InboundPacketOrigin() {}

    /**
     * Returns the previous value so callers can restore it later; null clears the entry with
     * remove().
     */
    public static NetworkManager swap(NetworkManager origin) {
        NetworkManager previous = CURRENT.get();
        if (origin == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(origin);
        }
        return previous;
    }

    // Wraps the task so it is skipped if the connection it came from has closed by the time it runs.
    public static <V> Callable<V> bindToOrigin(final Callable<V> task) {
        // Read while wrapping, because call() may run on a thread whose CURRENT differs.
        final NetworkManager origin = CURRENT.get();
        if (origin == null) {
            return task;
        }
        return new Callable<V>() {
            public V call() throws Exception {
                if (!origin.func_150724_d()) {
                    LOGGER.debug("Skipping main thread task #{} left over from closed connection {}", SKIPPED.incrementAndGet(), origin.func_74430_c());
                    // A skipped task returns null without calling the original task.
                    return null;
                }
                return task.call();
            }
        };
    }

    public static long skippedTaskCount() {
        return SKIPPED.get();
    }
}
