/*
 * Routes the DataOutputStream close in MapSaveLoad.saveRegion through ZipStreamGuard.close, the
 * same helper the LeveledRegion redirects use.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import com.prototype.clientfixer.handler.xaero.ZipStreamGuard;

import java.io.DataOutputStream;
import java.io.IOException;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.map.file.MapSaveLoad;

@Mixin(value = MapSaveLoad.class, remap = false)
public abstract class MapSaveLoad_closeZipAfterDiskError {

    /**
     * Require = 1 fails loading if saveRegion has no such close call; an IOException from the
     * helper propagates to saveRegion.
     */
    @Redirect(
            method = "saveRegion",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/io/DataOutputStream;close()V"
            ),
            require = 1
    )
    private void saveRegion_closeWithoutNpe(final DataOutputStream stream) throws IOException {
        ZipStreamGuard.close(stream);
    }

}
