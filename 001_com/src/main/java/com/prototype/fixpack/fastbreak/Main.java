package com.prototype.fixpack.fastbreak;

import com.prototype.fixpack.api.fastbreak.FastBreak;

public class Main {
    public static FastBreak getFastBreak() {
        return null; // PLACEHOLDER
    }
}
