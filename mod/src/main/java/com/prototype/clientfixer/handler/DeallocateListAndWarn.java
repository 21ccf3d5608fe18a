/*
 * Runnable that does no GL work on the calling thread: it schedules a task on the client that logs
 * a leak error with the captured stack trace and frees the GL display list with the given id.
 */
package com.prototype.clientfixer.handler;

import com.prototype.clientfixer.ClientFixer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GLAllocation;

public class DeallocateListAndWarn implements Runnable {
    private final int listId;
    private final Throwable stacktrace;

    public DeallocateListAndWarn(int listId, Throwable stacktrace) {
        this.listId = listId;
        this.stacktrace = stacktrace;
    }

    @Override
    public void run() {
        // GL calls belong on the thread that owns the GL context, so both the log and the free are
        // deferred through func_152344_a rather than done inline.
        Minecraft.func_71410_x().func_152344_a(() -> {
            ClientFixer.logger.error("Memory leak was detected. It was auto-magically cleaned up, but its still needs to be fixed!", stacktrace);
            GLAllocation.func_74523_b(listId);
        });
    }
}
