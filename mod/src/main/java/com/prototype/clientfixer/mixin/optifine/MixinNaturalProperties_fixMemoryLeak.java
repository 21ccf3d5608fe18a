/*
 * Replaces OptiFine's NaturalProperties.getQuad with per-rotation Guava loading caches, so rotated
 * quads are built by makeQuad once and then reused. Each instance gets an eight-slot cache array
 * when its constructor returns. getQuad turns type and side into a slot index, creates that slot's
 * cache on first use, and looks the quad up in it.
 */
package com.prototype.clientfixer.mixin.optifine;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.optifine.NaturalProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overwrites OF's NaturalProperties's quad rotation cache.
 * Each rotation gets a cache with weak keys whose entries expire 15 minutes after last access.
 */
@Mixin(value = NaturalProperties.class, remap = false)
public abstract class MixinNaturalProperties_fixMemoryLeak {

    @Shadow
    public abstract BakedQuad makeQuad(BakedQuad quad, int type, boolean side);

    /**
     * Indexed by the rotation value computed in getQuad. Slot 0 is never filled, because rotation
     * 0 returns the quad unchanged.
     */
    @Unique
    private LoadingCache<BakedQuad, BakedQuad>[] borealis$cachedRotations;

    @Inject(at = @At(value = "RETURN"), method = "<init>")
    public void onInit(String property, CallbackInfo ci) {
        // The array is assigned only after the constructor returns, so getQuad reached during
        // construction would find it null.
        borealis$cachedRotations = new LoadingCache[8];
    }

    /**
     * @reason better cache method
     */
    @Overwrite
    @SuppressWarnings("unchecked")
    public synchronized BakedQuad getQuad(BakedQuad quad, int type, boolean side) {
        int rotate = type;
        // Example: type 2 with side true gives 2 | 4 = 6, and type 3 with side false gives 3.
        if (side)
            rotate |= 0x4;

        // Only indices 1 through 7 use a cache. Zero, negatives and values of 8 or more return the
        // input quad.
        if (rotate > 0 && rotate < borealis$cachedRotations.length) {
            try {
                if (borealis$cachedRotations[rotate] == null) {
                    // weakKeys makes the cache compare quads by identity, so only the same
                    // BakedQuad object hits. It also lets an entry be dropped once its key quad is
                    // no longer otherwise reachable.
                    borealis$cachedRotations[rotate] = CacheBuilder.newBuilder()
                            .expireAfterAccess(15, TimeUnit.MINUTES)
                            .weakKeys()
                            .initialCapacity(4)
                            .build(new CacheLoader<BakedQuad, BakedQuad>() {
                                @Override
                                public BakedQuad load(BakedQuad key) {
                                    return makeQuad(key, type, side);
                                }
                            });
                }
                return borealis$cachedRotations[rotate].get(quad);
            } catch (ExecutionException e) {
                // A checked failure from loading is rethrown unchecked, since getQuad declares no
                // checked exceptions.
                throw new RuntimeException(e);
            }
        } else {
            return quad;
        }
    }
}
