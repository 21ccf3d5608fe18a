package com.prototype.clientfixer.mixin.client.renderer;

import com.prototype.clientfixer.interfaces.ILargeChunkFlag;

import net.minecraft.client.renderer.chunk.RenderChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Adds clientFixer$largeChunk volatile boolean to each RenderChunk.
 * MixinChunkRenderWorker_tieredPool sets the value and reads it when routing allocation.
 */
@Mixin(RenderChunk.class)
public class MixinRenderChunk_largeFlag implements ILargeChunkFlag {
	@Unique private volatile boolean clientFixer$largeChunk = false;

	@Override public boolean clientFixer$isLargeChunk() { return clientFixer$largeChunk; }
	@Override public void clientFixer$setLargeChunk(boolean large) { this.clientFixer$largeChunk = large; }
}
