/* Stand-in for Minecraft's ReportedException: carries a crash report. */
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.toString());
        this.report = report;
    }

    public CrashReport getCrashReport() {
        return report;
    }
}
