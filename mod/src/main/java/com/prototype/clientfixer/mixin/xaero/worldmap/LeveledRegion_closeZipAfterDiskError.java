/*
 * Routes both stream close calls in LeveledRegion.saveCacheTextures, on the DataOutputStream and
 * on the ZipOutputStream, through ZipStreamGuard.close instead of calling close directly.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import com.prototype.clientfixer.handler.xaero.ZipStreamGuard;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.map.region.LeveledRegion;

@Mixin(value = LeveledRegion.class, remap = false)
public abstract class LeveledRegion_closeZipAfterDiskError {

    /**
     * Each handler receives whatever stream reference the original code would have closed at that
     * point and declares IOException, so a failure from ZipStreamGuard.close reaches
     * saveCacheTextures as the original call's would.
     */
    @Redirect(
            method = "saveCacheTextures",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/io/DataOutputStream;close()V"
            ),
            require = 1
    )
    private void saveCacheTextures_closeDataStreamWithoutNpe(final DataOutputStream stream) throws IOException {
        ZipStreamGuard.close(stream);
    }

    /**
     * A separate redirect is needed because the target is matched by its exact descriptor; each of
     * the two redirects needs its own match under require = 1.
     */
    @Redirect(
            method = "saveCacheTextures",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/zip/ZipOutputStream;close()V"
            ),
            require = 1
    )
    private void saveCacheTextures_closeZipStreamWithoutNpe(final ZipOutputStream stream) throws IOException {
        ZipStreamGuard.close(stream);
    }

}
