/*
 * Gives each MapSaveLoad its own folder from InstancedWorldMaps.newConnectionFolder, assigned when
 * the constructor returns. getMainFolder is short-circuited to resolve world then dim under that
 * folder, but only when world is non-null, a folder is set and isInstancedFolderName accepts dim;
 * otherwise the original method runs. The folder is exposed through IInstancedMapFolderHolder.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import com.prototype.clientfixer.handler.xaero.InstancedWorldMaps;
import com.prototype.clientfixer.interfaces.IInstancedMapFolderHolder;

import java.nio.file.Path;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.map.file.MapSaveLoad;

@Mixin(value = MapSaveLoad.class, remap = false)
public abstract class MapSaveLoad_instancedTemporaryFolder implements IInstancedMapFolderHolder {

    /**
     * Null until the constructor hook runs, or if newConnectionFolder returns null; either way
     * getMainFolder falls back to its original result.
     */
    @Unique
    private Path clientFixer$instancedMapFolder;

    @Inject(method = "<init>", at = @At("RETURN"), require = 1)
    private void init_assignInstancedFolder(final CallbackInfo ci) {
        this.clientFixer$instancedMapFolder = InstancedWorldMaps.newConnectionFolder();
    }

    @Inject(method = "getMainFolder", at = @At("HEAD"), cancellable = true, require = 1)
    private void getMainFolder_redirectInstanced(final String world, final String dim, final CallbackInfoReturnable<Path> cir) {
        // Returning without setting a value lets the original method run. Example: world "w", an
        // accepted dim "d" and folder F give F/w/d.
        if (world == null || this.clientFixer$instancedMapFolder == null || !InstancedWorldMaps.isInstancedFolderName(dim)) {
            return;
        }

        cir.setReturnValue(this.clientFixer$instancedMapFolder.resolve(world).resolve(dim));
    }

    /**
     * Returns the field as stored, so callers may get null.
     */
    @Override
    public Path clientFixer$getInstancedMapFolder() {
        return this.clientFixer$instancedMapFolder;
    }

}
