/*
 * Releases a downloaded image once it has been uploaded, and stops a later load from running
 * without it. The RETURN hook on func_147640_e drops field_110560_d when field_110559_g is set and
 * no download thread is still running. The HEAD hook on func_110551_a then cancels the load while
 * field_110559_g is set and the image is gone, so the texture already in place is kept.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import java.awt.image.BufferedImage;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.resources.IResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ThreadDownloadImageData.class)
public abstract class MixinThreadDownloadImageData_freeUploadedImage {
    @Shadow
    @Nullable
    private BufferedImage field_110560_d;

    @Shadow
    @Nullable
    private Thread field_110561_e;

    @Shadow
    private boolean field_110559_g;

    @Inject(method = "Lnet/minecraft/client/renderer/ThreadDownloadImageData;func_147640_e()V", at = @At("RETURN"))
    private void borealis$freeUploadedImage(CallbackInfo ci) {
        // Clearing waits until field_110561_e is null or no longer alive, so the image is never
        // dropped while its download thread is running.
        if (field_110559_g && (field_110560_d != null) && (field_110561_e == null || !field_110561_e.isAlive())) {
            field_110560_d = null;
        }
    }

    @Inject(method = "Lnet/minecraft/client/renderer/ThreadDownloadImageData;func_110551_a(Lnet/minecraft/client/resources/IResourceManager;)V", at = @At("HEAD"), cancellable = true)
    private void borealis$keepUploadedTexture(IResourceManager resourceManager, CallbackInfo ci) {
        // Both conditions are needed: before upload, or while the image is still held, loading
        // proceeds normally.
        if (field_110559_g && (field_110560_d == null)) {
            ci.cancel();
        }
    }
}
