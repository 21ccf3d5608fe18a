/*
 * Replaces the chunk render dispatcher's blocking queue of region render builders with a
 * TieredBufferPool, created once the constructor has finished. The four redirects below send the
 * queue's add, take, isEmpty and clear calls to the pool. The queue is emptied in the constructor
 * hook. The pool is exposed through ITieredPoolHolder so the worker mixin can allocate by size
 * tier. Its debug text is appended to the dispatcher's debug string, and the stop method is
 * replaced with one that drains and refills the pool.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import com.prototype.clientfixer.interfaces.ITieredPoolHolder;
import com.prototype.clientfixer.render.TieredBufferPool;

import java.util.List;
import java.util.concurrent.BlockingQueue;

import net.minecraft.client.renderer.RegionRenderCacheBuilder;
import net.minecraft.client.renderer.chunk.ChunkRenderDispatcher;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkRenderDispatcher.class)
@SuppressWarnings({"AddedMixinMembersNamePattern"})
public abstract class MixinChunkRenderDispatcher_tieredPool implements ITieredPoolHolder {
    @Shadow @Final private BlockingQueue<RegionRenderCacheBuilder> field_178520_e;
    // @Mutable allows this final count to be reassigned in the constructor hook.
    @Shadow @Final @Mutable private int field_188249_c;
    @Shadow @Final private List<Thread> field_188250_d;
    @Shadow public abstract boolean func_178516_a(long timeoutNanos);
    @Shadow public abstract void func_178513_e();

    // This stays null until onConstructed runs. The redirects dereference it without a check, so
    // they rely on the constructor having completed.
    @Unique
    private TieredBufferPool clientFixer$tieredPool;

    @Override
    public TieredBufferPool clientFixer$getTieredPool() {
        return clientFixer$tieredPool;
    }

    @Inject(at = @At("TAIL"), method = "<init>(I)V")
    private void onConstructed(int countRenderBuilders, CallbackInfo ci) {
        // Drops the builders the constructor already queued, because from here on the pool hands
        // builders out instead.
        field_178520_e.clear();
        // The pool is sized for at least one thread. For example, an empty thread list gives 1 and
        // three threads give 3.
        int threadCount = Math.max(1, field_188250_d.size());
        clientFixer$tieredPool = new TieredBufferPool(threadCount);
        // Replaces the stored count with the number of builders the pool holds, so the
        // dispatcher's own count matches the pool.
        field_188249_c = clientFixer$tieredPool.getTotalBuilderCount();
    }

    // Releasing a builder puts it back into the pool instead of the queue. Returning true mimics a
    // successful add.
    @Redirect(at = @At(value = "INVOKE", target = "Ljava/util/concurrent/BlockingQueue;add(Ljava/lang/Object;)Z"),
              method = "func_178512_a(Lnet/minecraft/client/renderer/RegionRenderCacheBuilder;)V")
    private boolean redirectFreeRenderBuilder(BlockingQueue<RegionRenderCacheBuilder> queue, Object builder) {
        clientFixer$tieredPool.release((RegionRenderCacheBuilder) builder);
        return true;
    }

    // This path always draws from the small tier. Large builders are requested by the worker
    // mixin.
    @Redirect(at = @At(value = "INVOKE", target = "Ljava/util/concurrent/BlockingQueue;take()Ljava/lang/Object;"),
              method = "func_178515_c()Lnet/minecraft/client/renderer/RegionRenderCacheBuilder;")
    private Object redirectAllocateRenderBuilder(BlockingQueue<RegionRenderCacheBuilder> queue) throws InterruptedException {
        return clientFixer$tieredPool.allocateSmall();
    }

    // The free-builder check answers for the pool rather than for the cleared queue.
    @Redirect(at = @At(value = "INVOKE", target = "Ljava/util/concurrent/BlockingQueue;isEmpty()Z"),
              method = "func_188248_h()Z")
    private boolean redirectHasNoFree(BlockingQueue<RegionRenderCacheBuilder> queue) {
        return clientFixer$tieredPool.hasNoFreeBuilders();
    }

    // Clearing at worker stop empties the pool's tiers in place of the queue.
    @Redirect(at = @At(value = "INVOKE", target = "Ljava/util/concurrent/BlockingQueue;clear()V"),
              method = "func_188244_g()V")
    private void redirectStopWorkersClear(BlockingQueue<RegionRenderCacheBuilder> queue) {
        clientFixer$tieredPool.clearAll();
    }

    @Inject(at = @At("RETURN"), cancellable = true,
            method = "func_178504_a()Ljava/lang/String;")
    private void appendPoolDebugInfo(CallbackInfoReturnable<String> cir) {
        // The pool is null before the constructor hook has run, so earlier debug strings are left
        // as they are.
        if (clientFixer$tieredPool != null) {
            String original = cir.getReturnValue();
            cir.setReturnValue(original + " | " + clientFixer$tieredPool.getDebugInfo());
        }
    }

    // Cancels the original body and runs a replacement. It calls func_178513_e, then drains the
    // pool, passing a callback that calls func_178516_a with Long.MAX_VALUE; drainAll decides when
    // to run it. Finally, it hands every drained builder straight back to the pool rather than
    // discarding any.
    @Inject(at = @At("HEAD"), cancellable = true, method = "func_178514_b()V")
    private void onStopChunkUpdates(CallbackInfo ci) {
        ci.cancel();
        this.func_178513_e();
        List<RegionRenderCacheBuilder> drained = clientFixer$tieredPool.drainAll(
                () -> func_178516_a(Long.MAX_VALUE));
        clientFixer$tieredPool.returnAll(drained);
    }
}
