/* Stand-in for Minecraft's ChunkRenderWorker: takes a builder for a task and gives it back. */
package net.minecraft.client.renderer.chunk;

import net.minecraft.client.renderer.RegionRenderCacheBuilder;

public class ChunkRenderWorker {
    private final ChunkRenderDispatcher field_178477_b;
    private final RegionRenderCacheBuilder field_178478_c;

    public ChunkRenderWorker(ChunkRenderDispatcher dispatcher, RegionRenderCacheBuilder builder) {
        field_178477_b = dispatcher;
        field_178478_c = builder;
    }

    public void func_178474_a(ChunkCompileTaskGenerator generator) throws InterruptedException {
        // Only takes a builder; Minecraft also rebuilds or resorts the chunk in this call.
        generator.builder = this.func_178475_b();
    }

    RegionRenderCacheBuilder func_178475_b() throws InterruptedException {
        return field_178478_c != null ? field_178478_c : field_178477_b.func_178515_c();
    }

    public void func_178473_b(ChunkCompileTaskGenerator generator) {
        if (field_178478_c == null) {
            field_178477_b.func_178512_a(generator.builder);
        }
    }
}
