/*
 * Extends Timer so that failures get reported: the constructor gives the timer's worker thread an
 * uncaught-exception handler, and cancel() reports itself before cancelling. Both print a stack
 * trace every time. The static flags limit webhook reports to one thread error and one cancel per
 * class load, shared by all instances.
 */
package com.prototype.clientfixer;

import com.prototype.clientfixer.discord.Discord;

import java.lang.reflect.Field;
import java.util.Timer;

public class TimerWithWrappers extends Timer {

    private static boolean threadErrorWasSent = false;

    public TimerWithWrappers(String name) {
        super(name);
        try {
            // Reads Timer's private "thread" field by reflection; if the field is absent or
            // inaccessible, construction fails with a RuntimeException.
            Field threadField = Timer.class.getDeclaredField("thread");
            threadField.setAccessible(true);
            ((Thread) threadField.get(this)).setUncaughtExceptionHandler((t, e) -> {
                e.printStackTrace();
                if (!threadErrorWasSent) {
                    Discord.sendWebhook(e);
                    threadErrorWasSent = true;
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so after any one instance reports a cancel, no other instance sends the webhook
     * again.
     */
    private static boolean cancelWasSent = false;

    @Override
    public void cancel() {
        RuntimeException exception = new RuntimeException("Timer was cancelled");
        exception.printStackTrace();
        if (!cancelWasSent) {
            Discord.sendWebhook(exception);
            cancelWasSent = true;
        }
        super.cancel();
    }
}
