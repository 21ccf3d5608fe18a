/*
 * Hooks RenderGlobal's per-layer pass just before it calls func_178001_a on the chunk render
 * container. On the solid layer, the hook calls BlockOverlayFix.renderNearbyBlocks with the value
 * from func_184121_ak.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import com.prototype.clientfixer.BlockOverlayFix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.util.BlockRenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RenderGlobal.class)
public class MixinRenderGlobal_alwaysRenderNearbyBlocks {

    @SuppressWarnings("deprecation")
    @Inject(at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/ChunkRenderContainer;func_178001_a(Lnet/minecraft/util/BlockRenderLayer;)V"),
            method = "func_174982_a(Lnet/minecraft/util/BlockRenderLayer;)V")
    public void onRenderWorldPass(BlockRenderLayer blockLayerIn, CallbackInfo ci) {
        // Only the solid layer triggers the call, so the extra drawing runs once per solid pass
        // rather than once for every layer.
        if (blockLayerIn == BlockRenderLayer.SOLID) {
            BlockOverlayFix.renderNearbyBlocks(Minecraft.func_71410_x().func_184121_ak());
        }
    }
}
