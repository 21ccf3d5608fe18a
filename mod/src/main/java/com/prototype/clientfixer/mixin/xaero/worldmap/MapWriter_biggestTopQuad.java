/*
 * Replaces the quad lookup inside the world map's getTopTexture, so the list that method reads its
 * top texture from comes from BlockModelQuads.biggestTopQuadAsList rather than from the model's
 * quads for the requested side.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import com.prototype.clientfixer.handler.xaero.BlockModelQuads;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.EnumFacing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.map.MapWriter;

/**
 * Makes the world map read a block's top texture from the biggest top quad of its model.
 */
@Mixin(value = MapWriter.class, remap = false)
public abstract class MapWriter_biggestTopQuad {

    /**
     * require = 1 makes the mixin fail to apply if getTopTexture no longer contains this model
     * call, instead of leaving the world map on its old lookup without notice.
     */
    @Redirect(
            method = "getTopTexture",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/block/model/IBakedModel;func_188616_a(Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/util/EnumFacing;J)Ljava/util/List;"
            ),
            require = 1
    )
    private List<BakedQuad> getTopTexture_biggestTopQuad(final IBakedModel model, final IBlockState state, final EnumFacing side, final long rand) {
        // The side and random seed passed to the call are ignored, so the result depends only on
        // the model and the block state.
        return BlockModelQuads.biggestTopQuadAsList(model, state);
    }

}
