/*
 * Calls TeBatchRendering at the start of TileEntityRendererDispatcher's preDrawBatch and
 * drawBatch, so its batch-start and batch-draw hooks run before the dispatcher's own batch code.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.selleria.rendering.TeBatchRendering;

@Mixin(TileEntityRendererDispatcher.class)
@SuppressWarnings({"UnresolvedMixinReference"})
public class MixinTileEntityRendererDispatcher_customBatching {
    // With remap off, these target names are matched exactly as written. HEAD places the hook
    // before any of the dispatcher's own statements.
    @Inject(at = @At("HEAD"), remap = false,
            method = "preDrawBatch")
    public void preDrawBatch(CallbackInfo ci) {
        TeBatchRendering.onBatchStart();
    }

    // Unlike the first hook, this one signals the draw step rather than the start of the batch.
    @Inject(at = @At("HEAD"), remap = false,
            method = "drawBatch")
    public void drawBatch(CallbackInfo ci) {
        TeBatchRendering.onBatchDraw();
    }
}
