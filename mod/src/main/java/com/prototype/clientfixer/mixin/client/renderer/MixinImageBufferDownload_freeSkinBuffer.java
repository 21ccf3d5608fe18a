/*
 * After func_152634_a returns, clears the image buffer's int array reference and zeroes its two
 * int fields, so the array can be garbage-collected once nothing else refers to it.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import net.minecraft.client.renderer.ImageBufferDownload;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ImageBufferDownload.class)
public abstract class MixinImageBufferDownload_freeSkinBuffer {
    @Shadow private int[] field_78438_a;
    @Shadow private int field_78436_b;
    @Shadow private int field_78437_c;

    /**
     * Uses RETURN rather than HEAD, so the original method finishes its work with the array before
     * the array is dropped.
     */
    @Inject(at = @At("RETURN"), method = "func_152634_a()V")
    private void borealis$freeSkinBuffer(CallbackInfo ci) {
        field_78438_a = null;
        field_78436_b = 0;
        field_78437_c = 0;
    }
}
