/*
 * Keeps two fixed sets of RegionRenderCacheBuilder objects in blocking queues: many builders whose
 * layer buffers are held to small capacities, and a few held to larger ones. Callers take a
 * builder with allocateSmall or allocateLarge and hand it back through release. Release records
 * peak layer sizes, shrinks oversized buffers to the pool's caps and requeues the builder by its
 * large-pool marker rather than by its size. drainAll and returnAll let a caller hold every
 * builder at once and then give them back, and the atomic counters feed the two debug strings.
 */
package com.prototype.clientfixer.render;

import com.prototype.clientfixer.interfaces.ILargePoolMarker;
import com.prototype.clientfixer.mixin.client.renderer.accessor.BufferBuilderAccessor;
import com.prototype.clientfixer.mixin.client.renderer.accessor.RegionRenderCacheBuilderAccessor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GLAllocation;
import net.minecraft.client.renderer.RegionRenderCacheBuilder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TieredBufferPool {
    private static final Logger LOGGER = LogManager.getLogger();
    
    // Most recently constructed pool
    public static TieredBufferPool INSTANCE;
    
    /**
     * Byte capacities that small-pool layers are shrunk back to. Index i matches the i-th
     * BufferBuilder of a RegionRenderCacheBuilder, and isLarge tests against these values.
     */
    public static final int[] SMALL_CAPS = {
        3 * 1024 * 1024,  // SOLID: 3MB
        384 * 1024,        // CUTOUT_MIPPED: 384KB
        1536 * 1024,       // CUTOUT: 1.5MB
        1536 * 1024        // TRANSLUCENT: 1.5MB
    };
    
    /**
     * Capacities for large-pool builders, and also the threshold above which resetBuilder counts
     * an overflow reset.
     */
    public static final int[] LARGE_CAPS = {
        16 * 1024 * 1024,  // SOLID: 16MB
        1536 * 1024,       // CUTOUT_MIPPED: 1.5MB
        8 * 1024 * 1024,   // CUTOUT: 8MB
        8 * 1024 * 1024    // TRANSLUCENT: 8MB
    };
    
    /**
     * These queues are unbounded, so the sizes below, not the queues, fix how many builders exist;
     * take() on them blocks until one is free.
     */
    private final BlockingQueue<RegionRenderCacheBuilder> smallPool;
    private final BlockingQueue<RegionRenderCacheBuilder> largePool;
    private final int smallPoolSize;
    private final int largePoolSize;
    
    // Statistics
    private final AtomicLong totalAllocations = new AtomicLong();
    private final AtomicLong smallAllocations = new AtomicLong();
    private final AtomicLong largeAllocations = new AtomicLong();
    private final AtomicLong smallReturns = new AtomicLong();
    private final AtomicLong largeReturns = new AtomicLong();
    private final AtomicLong misrouted = new AtomicLong();  // small -> large
    private final AtomicLong overflowResets = new AtomicLong();  // buffers that grew beyond LARGE_CAPS
    /**
     * Peak byte capacity per layer seen at release time, before resetBuilder shrinks it; the index
     * matches the cap arrays.
     */
    private final AtomicLong[] layerMaxSeen = {
        new AtomicLong(), new AtomicLong(), new AtomicLong(), new AtomicLong()
    };
    
    /**
     * Clamps zero or negative thread counts to one, so 3 threads give 24 small and 6 large
     * builders, and 0 threads give 8 and 2.
     */
    public TieredBufferPool(int threadCount) {
        this.smallPoolSize = Math.max(1, threadCount) * 8;
        this.largePoolSize = Math.max(1, threadCount) * 2;
        
        this.smallPool = new LinkedBlockingQueue<>();
        this.largePool = new LinkedBlockingQueue<>();
        
        LOGGER.info("Creating TieredBufferPool: {} small + {} large builders ({} threads)",
            smallPoolSize, largePoolSize, threadCount);
        
        // Create the builders
        for (int i = 0; i < smallPoolSize; i++) {
            RegionRenderCacheBuilder builder = new RegionRenderCacheBuilder();
            // A new builder is cut to SMALL_CAPS only where its buffers start larger; smaller
            // layers are kept as they are and just reset.
            resetBuilder(builder, SMALL_CAPS);
            smallPool.add(builder);
        }
        
        for (int i = 0; i < largePoolSize; i++) {
            RegionRenderCacheBuilder builder = new RegionRenderCacheBuilder();
            resetBuilder(builder, LARGE_CAPS);
            ((ILargePoolMarker) builder).clientFixer$setLargePoolMember(true);
            largePool.add(builder);
        }
        
        INSTANCE = this;
    }
    
    /**
     * The counters rise before take() blocks, so they count requests, including ones still waiting
     * for a free builder.
     */
    public RegionRenderCacheBuilder allocateSmall() throws InterruptedException {
        totalAllocations.incrementAndGet();
        smallAllocations.incrementAndGet();
        return smallPool.take();
    }
    
    public RegionRenderCacheBuilder allocateLarge() throws InterruptedException {
        totalAllocations.incrementAndGet();
        largeAllocations.incrementAndGet();
        return largePool.take();
    }
    
    public void release(RegionRenderCacheBuilder builder) {
        // Must run before resetBuilder, which would shrink the buffers and hide how far they grew.
        updateLayerMaxSeen(builder);
        
        // Routing follows the marker set at construction, not current size, so each builder goes
        // back to the queue it was created for.
        boolean belongsToLargePool = ((ILargePoolMarker) builder).clientFixer$isLargePoolMember();
        
        if (belongsToLargePool) {
            largeReturns.incrementAndGet();
            resetBuilder(builder, LARGE_CAPS);
            largePool.add(builder);
        } else {
            smallReturns.incrementAndGet();
            resetBuilder(builder, SMALL_CAPS);
            smallPool.add(builder);
        }
    }
    
    /**
     * True as soon as any layer's capacity exceeds its SMALL_CAPS entry; a SOLID buffer grown to
     * 4MB beats 3MB and returns true even if the other three layers are small.
     */
    public boolean isLarge(RegionRenderCacheBuilder builder) {
        BufferBuilder[] builders = ((RegionRenderCacheBuilderAccessor) builder).clientFixer$getWorldRenderers();
        for (int i = 0; i < builders.length; i++) {
            if (builders[i].func_178966_f().capacity() > SMALL_CAPS[i]) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Replaces each layer whose capacity exceeds caps[i] with a buffer of exactly caps[i] bytes,
     * then resets every layer. Buffers at or under the cap are kept and never grown, and caps
     * needs an entry for each BufferBuilder.
     */
    public void resetBuilder(RegionRenderCacheBuilder builder, int[] caps) {
        BufferBuilder[] builders = ((RegionRenderCacheBuilderAccessor) builder).clientFixer$getWorldRenderers();
        
        for (int i = 0; i < builders.length; i++) {
            BufferBuilder bb = builders[i];
            int currentCap = bb.func_178966_f().capacity();
            
            if (currentCap > caps[i]) {
                // Only growth past the large caps counts as overflow: a small builder's CUTOUT at
                // 2MB is shrunk to 1.5MB without counting, but one at 9MB is counted.
                if (currentCap > LARGE_CAPS[i])
                    overflowResets.incrementAndGet();
                ByteBuffer newBuf = GLAllocation.func_74524_c(caps[i]);
                BufferBuilderAccessor accessor = (BufferBuilderAccessor) (Object) bb;
                accessor.clientFixer$setByteBuffer(newBuf);
                // The int, short and float views are rebuilt from the new buffer so none of them
                // keeps pointing at the old one.
                accessor.clientFixer$setRawIntBuffer(newBuf.asIntBuffer());
                accessor.clientFixer$setRawShortBuffer(newBuf.asShortBuffer());
                accessor.clientFixer$setRawFloatBuffer(newBuf.asFloatBuffer());
            }
            
            bb.func_178965_a(); // reset the builder's vertex state
        }
    }
    
    /** Tracks the largest buffer capacity seen per layer (for debug/stats). */
    private void updateLayerMaxSeen(RegionRenderCacheBuilder builder) {
        BufferBuilder[] builders = ((RegionRenderCacheBuilderAccessor) builder).clientFixer$getWorldRenderers();
        for (int i = 0; i < builders.length; i++) {
            long cap = builders[i].func_178966_f().capacity();
            
            // CAS loop so concurrent releases never lower the recorded maximum
            long prev;
            // Ends once the stored value is already at least cap or the swap succeeds; a failed
            // swap means another release changed it, so the loop rereads.
            do {
                prev = layerMaxSeen[i].get();
            } while (cap > prev && !layerMaxSeen[i].compareAndSet(prev, cap));
        }
    }
    
    /**
     * misrouted changes only through this method.
     */
    public void incrementMisrouted() {
        misrouted.incrementAndGet();
    }
    
    /**
     * The fixed number of builders created, free or taken out; drainAll waits until it holds this
     * many.
     */
    public int getTotalBuilderCount() {
        return smallPoolSize + largePoolSize;
    }
    /**
     * Blocks until it holds every builder from both pools and returns them in the order taken. If
     * interrupted, it returns the partial list with the thread's interrupt flag set again.
     */
    public List<RegionRenderCacheBuilder> drainAll(Runnable runChunkUploads) {
        List<RegionRenderCacheBuilder> drained = new ArrayList<>();
        int total = getTotalBuilderCount();
        
        while (drained.size() < total) {
            // Keep processing chunk uploads so workers can finish and hand builders back.
            runChunkUploads.run();

            // Fast path: take any free builder
            RegionRenderCacheBuilder b = smallPool.poll();
            if (b != null) { drained.add(b); continue; }
            b = largePool.poll();
            if (b != null) { drained.add(b); continue; }

            // Short timed wait for a worker to return a builder.
            try {
                // Waits up to 10 ms on each queue in turn, then loops back to run uploads again,
                // so an idle pass takes at most about 20 ms.
                b = smallPool.poll(10, TimeUnit.MILLISECONDS);
                if (b != null) { drained.add(b); continue; }
                b = largePool.poll(10, TimeUnit.MILLISECONDS);
                if (b != null) { drained.add(b); }
            } catch (InterruptedException e) {
                // Restore the interrupt flag and stop draining.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return drained;
    }
    
    /**
     * Return drained builders back to the pool they belong to.
     */
    public void returnAll(List<RegionRenderCacheBuilder> builders) {
        // Each builder goes through release, so it is reset to its pool's caps and counted as a
        // return.
        for (RegionRenderCacheBuilder builder : builders) {
            release(builder);
        }
    }
    
    /**
     * Clear all builders from both pools.
     */
    public void clearAll() {
        // Removes only free, queued builders; taken-out ones are untouched and the pool sizes keep
        // their values.
        smallPool.clear();
        largePool.clear();
    }
    
    public boolean hasNoFreeBuilders() {
        return smallPool.isEmpty() && largePool.isEmpty();
    }
    
    public String getDebugInfo() {
        // Prints free over created for each pool, e.g. "sB: 20/24, lB: 6/6" when 4 small builders
        // are out.
        return String.format("sB: %d/%d, lB: %d/%d",
            smallPool.size(), smallPoolSize,
            largePool.size(), largePoolSize);
    }
    
    public String getDetailedDebugInfo() {
        long total = totalAllocations.get();
        long smAll = smallAllocations.get();
        long lgAll = largeAllocations.get();
        long smRet = smallReturns.get();
        long lgRet = largeReturns.get();
        long mis = misrouted.get();
        long overflow = overflowResets.get();
        
        // Guards against division by zero before any allocation; 5 misrouted out of 200
        // allocations prints 2.5%.
        double misPercent = total > 0 ? (mis * 100.0 / total) : 0;
        
        // Byte peaks are divided by 1048576 to print MB, so 16777216 bytes shows as 16.0MB.
        return String.format(
            "=== Chunk Buffer Pool Info ===\n" +
            "Small pool: %d/%d free | Large pool: %d/%d free\n" +
            "Allocations: %d total (%d small, %d large)\n" +
            "Returns: %d total (%d -> small, %d -> large)\n" +
            "Misrouted (small->large): %d (%.1f%%)\n" +
            "Overflow resets: %d\n" +
            "Layer max seen: SOLID=%.1fMB CUTOUT_MIPPED=%.1fMB CUTOUT=%.1fMB TRANSLUCENT=%.1fMB",
            smallPool.size(), smallPoolSize, largePool.size(), largePoolSize,
            total, smAll, lgAll,
            smRet + lgRet, smRet, lgRet,
            mis, misPercent,
            overflow,
            layerMaxSeen[0].get() / 1048576.0,
            layerMaxSeen[1].get() / 1048576.0,
            layerMaxSeen[2].get() / 1048576.0,
            layerMaxSeen[3].get() / 1048576.0
        );
    }
}
