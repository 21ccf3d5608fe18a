/*
 * Holds one FastBreakImpl instance, created when the class loads; getFastBreak hands out that same
 * instance to every caller.
 */
package com.prototype.fixpack.fastbreak;

import com.prototype.fixpack.api.fastbreak.FastBreak;

public class Main {
    private static final FastBreak FAST_BREAK = new FastBreakImpl();

    public static FastBreak getFastBreak() {
        return FAST_BREAK;
    }
}
