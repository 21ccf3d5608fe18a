/*
 * Lets each chunk render worker take a builder from the dispatcher's tiered pool according to a
 * size flag kept on the RenderChunk, then corrects that flag when a task is handled. If the worker
 * owns a fixed builder, both hooks leave the original behaviour alone. The first hook reads the
 * flag to choose small or large. The second rewrites the flag from the builder the task actually
 * carries, and counts chunks that were flagged small but hold a large-tier builder.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import com.prototype.clientfixer.interfaces.ILargeChunkFlag;
import com.prototype.clientfixer.interfaces.ITieredPoolHolder;
import com.prototype.clientfixer.render.TieredBufferPool;

import net.minecraft.client.renderer.RegionRenderCacheBuilder;
import net.minecraft.client.renderer.chunk.ChunkCompileTaskGenerator;
import net.minecraft.client.renderer.chunk.ChunkRenderDispatcher;
import net.minecraft.client.renderer.chunk.ChunkRenderWorker;
import net.minecraft.client.renderer.chunk.RenderChunk;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChunkRenderWorker.class)
@SuppressWarnings({"AddedMixinMembersNamePattern", "MixinAnnotationTarget"})
public abstract class MixinChunkRenderWorker_tieredPool {
    @Shadow @Final private ChunkRenderDispatcher field_178477_b;
    @Shadow @Final private RegionRenderCacheBuilder field_178478_c;

    @Redirect(at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/chunk/ChunkRenderWorker;func_178475_b()Lnet/minecraft/client/renderer/RegionRenderCacheBuilder;"),
            method = "func_178474_a(Lnet/minecraft/client/renderer/chunk/ChunkCompileTaskGenerator;)V")
    private RegionRenderCacheBuilder redirectGetBuilder(
            ChunkRenderWorker self, ChunkCompileTaskGenerator generator) throws InterruptedException {
        // A worker constructed with its own builder keeps using it and never touches the pool.
        if (field_178478_c != null) {
            return field_178478_c;
        }
        TieredBufferPool pool = ((ITieredPoolHolder) field_178477_b).clientFixer$getTieredPool();
        RenderChunk renderChunk = generator.func_178536_b();
        // The flag starts false, so a chunk's first compile draws a small builder. The flag
        // becomes true only through updateLargeFlag below.
        boolean isLarge = ((ILargeChunkFlag) renderChunk).clientFixer$isLargeChunk();
        if (isLarge) {
            return pool.allocateLarge();
        }
        return pool.allocateSmall();
    }

    // Runs at HEAD, before the task is processed, so the flag is fixed before the chunk's next
    // allocation.
    @Inject(at = @At("HEAD"),
            method = "func_178473_b(Lnet/minecraft/client/renderer/chunk/ChunkCompileTaskGenerator;)V")
    private void updateLargeFlag(ChunkCompileTaskGenerator generator, CallbackInfo ci) {
        if (field_178478_c != null) {
            return;
        }
        // When no builder is attached there is nothing to classify, so the flag keeps its old
        // value.
        RegionRenderCacheBuilder builder = generator.func_178545_d();
        if (builder == null) {
            return;
        }
        TieredBufferPool pool = ((ITieredPoolHolder) field_178477_b).clientFixer$getTieredPool();
        RenderChunk renderChunk = generator.func_178536_b();
        boolean actuallyLarge = pool.isLarge(builder);
        boolean wasRoutedAsSmall = !((ILargeChunkFlag) renderChunk).clientFixer$isLargeChunk();
        // Example: a chunk flagged small whose task holds a large-tier builder bumps the misroute
        // counter once, and the flag is then set true so its next compile requests a large
        // builder. A large-flagged chunk holding a small builder is flipped back to false without
        // being counted.
        if (actuallyLarge && wasRoutedAsSmall) {
            pool.incrementMisrouted();
        }
        ((ILargeChunkFlag) renderChunk).clientFixer$setLargeChunk(actuallyLarge);
    }
}
