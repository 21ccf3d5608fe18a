/* Stand-in for Minecraft's ChunkCompileTaskGenerator: a render chunk and the builder given to it. */
package net.minecraft.client.renderer.chunk;

import net.minecraft.client.renderer.RegionRenderCacheBuilder;

public class ChunkCompileTaskGenerator {
    private final RenderChunk renderChunk;
    RegionRenderCacheBuilder builder;

    public ChunkCompileTaskGenerator(RenderChunk renderChunk) { this.renderChunk = renderChunk; }

    public RenderChunk func_178536_b() { return renderChunk; }

    public RegionRenderCacheBuilder func_178545_d() { return builder; }
}
