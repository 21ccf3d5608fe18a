/* Stand-in for Minecraft's RegionRenderCacheBuilder: one BufferBuilder per block render layer. */
package net.minecraft.client.renderer;

import net.minecraft.util.BlockRenderLayer;

public class RegionRenderCacheBuilder {
    private final BufferBuilder[] field_179040_a = new BufferBuilder[BlockRenderLayer.values().length];

    public RegionRenderCacheBuilder() {
        for (int i = 0; i < field_179040_a.length; i++) {
            field_179040_a[i] = new BufferBuilder(0x10000);
        }
    }
}
