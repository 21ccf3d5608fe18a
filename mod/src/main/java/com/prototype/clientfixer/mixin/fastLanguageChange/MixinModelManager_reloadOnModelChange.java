/*
 * Lets the model manager skip vanilla reload work when Forge's selective reload concerns neither
 * textures nor models. Forge calls the two-argument onResourceManagerReload, which stores the
 * predicate, runs func_110549_a, and then clears the predicate. The HEAD injection on
 * func_110549_a reads that field to decide whether to cancel the reload.
 */
package com.prototype.clientfixer.mixin.fastLanguageChange;

import java.util.function.Predicate;

import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraftforge.client.resource.IResourceType;
import net.minecraftforge.client.resource.ISelectiveResourceReloadListener;
import net.minecraftforge.client.resource.SelectiveReloadStateHandler;
import net.minecraftforge.client.resource.VanillaResourceType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ModelManager.class)
public class MixinModelManager_reloadOnModelChange implements ISelectiveResourceReloadListener {

    /**
     * Non-null only while the two-argument overload is running; a plain call to func_110549_a
     * finds it null.
     */
    @Unique
    private Predicate<IResourceType> borealis$resourcePredicate;

    @Inject(at = @At("HEAD"), cancellable = true, method = "Lnet/minecraft/client/renderer/block/model/ModelManager;func_110549_a(Lnet/minecraft/client/resources/IResourceManager;)V")
    void onResourceManagerReload(IResourceManager resourceManager, CallbackInfo ci) {
        Predicate<IResourceType> predicate = borealis$resourcePredicate;
        // With no stored predicate, the head check asks SelectiveReloadStateHandler for the one
        // currently in effect.
        if (predicate == null) predicate = SelectiveReloadStateHandler.INSTANCE.get();
        // The reload goes ahead if either type is accepted; a predicate accepting only SOUNDS
        // cancels it.
        if (!predicate.test(VanillaResourceType.TEXTURES) && !predicate.test(VanillaResourceType.MODELS)) ci.cancel();
    }

    // Keeps the predicate around while the vanilla reload runs so the head check above can use it
    public void onResourceManagerReload(IResourceManager resourceManager, Predicate<IResourceType> resourcePredicate) {
        try {
            borealis$resourcePredicate = resourcePredicate;
            //noinspection ConstantConditions
            ((ModelManager)(Object)this).func_110549_a(resourceManager);
        } finally {
            // Clearing in finally means an exception thrown by the reload cannot leave a stale
            // predicate behind for later plain reloads.
            borealis$resourcePredicate = null;
        }
    }
}
