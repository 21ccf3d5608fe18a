/* Stand-in for Minecraft's CrashReport: a description, its cause and named categories. */
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String description;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<>();

    /**
     * Adds no system-details category, unlike Minecraft's, which fills one in when constructed.
     */
    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    public CrashReportCategory func_85058_a(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(description).append('\n').append(cause).append('\n');
        categories.forEach(sb::append);
        return sb.toString();
    }
}
