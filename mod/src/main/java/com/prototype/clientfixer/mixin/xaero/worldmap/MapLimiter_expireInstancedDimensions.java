/*
 * Hooks the world map's MapLimiter into InstancedWorldMaps: at the start of every applyLimit call
 * it passes the MapProcessor to onMapThreadTick, and at the start of onSessionFinalized it calls
 * reset. Both run before the original method body.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import com.prototype.clientfixer.handler.xaero.InstancedWorldMaps;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.map.MapLimiter;
import xaero.map.MapProcessor;
import xaero.map.world.MapWorld;

@Mixin(value = MapLimiter.class, remap = false)
public abstract class MapLimiter_expireInstancedDimensions {

    @Inject(method = "applyLimit", at = @At("HEAD"), require = 1)
    private void applyLimit_expireInstancedDimensions(final MapWorld mapWorld, final MapProcessor mapProcessor, final CallbackInfo ci) {
        InstancedWorldMaps.onMapThreadTick(mapProcessor);
    }

    @Inject(method = "onSessionFinalized", at = @At("HEAD"), require = 1)
    private void onSessionFinalized_forgetInstancedDimensions(final CallbackInfo ci) {
        InstancedWorldMaps.reset();
    }

}
