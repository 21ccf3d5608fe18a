package com.prototype.clientfixer;

public class BlockOverlayFix {
    public static void renderNearbyBlocks(float partialTicks) {
        // PLACEHOLDER
    }
}
