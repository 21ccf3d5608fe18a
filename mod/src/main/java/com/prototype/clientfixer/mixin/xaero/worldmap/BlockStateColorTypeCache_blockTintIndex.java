/*
 * In BlockStateColorTypeCache's getBlockBiomeColour and tryGettingColor, each
 * BlockColors.func_186724_a call keeps its state, world and position but has its tint index
 * replaced by BlockModelQuads.tintIndex(state), so the index the caller passed is ignored.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import com.prototype.clientfixer.handler.xaero.BlockModelQuads;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.map.cache.BlockStateColorTypeCache;

@Mixin(value = BlockStateColorTypeCache.class, remap = false)
public abstract class BlockStateColorTypeCache_blockTintIndex {

    /**
     * Require = 2 demands at least two redirected calls in total across the listed methods; fewer
     * fails loading.
     */
    @Redirect(
            method = {"getBlockBiomeColour", "tryGettingColor"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/color/BlockColors;func_186724_a(Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/util/math/BlockPos;I)I"
            ),
            require = 2
    )
    private int colorMultiplier_useModelTintIndex(final BlockColors colors, final IBlockState state, final IBlockAccess world, final BlockPos pos, final int tintIndex) {
        // The tint index now depends only on the block state, so every position with the same
        // state gets the same index.
        return colors.func_186724_a(state, world, pos, BlockModelQuads.tintIndex(state));
    }

}
