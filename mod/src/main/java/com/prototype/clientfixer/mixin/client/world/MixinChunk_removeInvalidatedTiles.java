/*
 * Changes the chunk method func_186033_a so that each func_145843_s call inside it on a tile
 * entity also hands that entity to the world's func_147457_a and removes it from the chunk's own
 * position-to-tile-entity map.
 */
package com.prototype.clientfixer.mixin.client.world;

import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Chunk.class)
public abstract class MixinChunk_removeInvalidatedTiles {

    @Shadow
    @Final
    private World field_76637_e;

    @Shadow
    @Final
    private Map<BlockPos, TileEntity> field_150816_i;

    /**
     * Redirect replaces each matching call in the target method, so the original func_145843_s
     * call runs here first and then the two extra steps follow.
     */
    @Redirect(
            method = "Lnet/minecraft/world/chunk/Chunk;func_186033_a(Lnet/minecraft/network/PacketBuffer;IZ)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/tileentity/TileEntity;func_145843_s()V"
            )
    )
    private void clientFixer$invalidateAndRemove(final TileEntity tileEntity) {
        tileEntity.func_145843_s();
        this.field_76637_e.func_147457_a(tileEntity);
        // The two-argument Map.remove deletes the entry only while the key still maps to this same
        // instance, so a different tile entity already stored at that position is left in place.
        this.field_150816_i.remove(tileEntity.func_174877_v(), tileEntity);
    }

}
