package com.prototype.clientfixer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraftforge.common.ForgeVersion;

import org.junit.jupiter.api.Test;

class StartupTest {
    @Test
    void forgeVersionIsReportedAsTheFixedOne() {
        assertEquals("14.23.5.2855", ForgeVersion.getVersion());
    }
}
