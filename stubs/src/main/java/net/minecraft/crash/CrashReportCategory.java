/* Stand-in for Minecraft's CrashReportCategory: named lines of detail. */
package net.minecraft.crash;

import java.util.concurrent.Callable;

public class CrashReportCategory {
    private final StringBuilder text;

    public CrashReportCategory(String name) {
        text = new StringBuilder("-- ").append(name).append(" --\n");
    }

    public void func_189529_a(String name, Callable<String> detail) {
        String value;
        // Only an Exception is caught; Minecraft's catches any Throwable.
        try {
            value = detail.call();
        } catch (Exception e) {
            value = "~~ERROR~~ " + e;
        }
        text.append(name).append(": ").append(value).append('\n');
    }

    public String toString() {
        return text.toString();
    }
}
