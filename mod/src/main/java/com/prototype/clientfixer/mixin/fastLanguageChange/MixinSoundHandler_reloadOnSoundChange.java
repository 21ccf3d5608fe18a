/*
 * Lets the sound handler skip its vanilla reload unless Forge's selective reload includes sounds.
 * The two-argument onResourceManagerReload stores Forge's predicate in a field, invokes
 * func_110549_a, and clears the field afterward. The HEAD injection on func_110549_a checks that
 * predicate and cancels the reload when sounds are excluded.
 */
package com.prototype.clientfixer.mixin.fastLanguageChange;

import java.util.function.Predicate;

import net.minecraft.client.audio.SoundHandler;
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

@Mixin(SoundHandler.class)
public class MixinSoundHandler_reloadOnSoundChange implements ISelectiveResourceReloadListener {

    /**
     * Set only for the duration of the two-argument overload; at any other time it is null.
     */
    @Unique
    private Predicate<IResourceType> borealis$resourcePredicate;

    @Inject(at = @At("HEAD"), cancellable = true, method = "Lnet/minecraft/client/audio/SoundHandler;func_110549_a(Lnet/minecraft/client/resources/IResourceManager;)V")
    void onResourceManagerReload(IResourceManager resourceManager, CallbackInfo ci) {
        Predicate<IResourceType> predicate = borealis$resourcePredicate;
        // Calls that arrive without the overload fall back to the predicate that
        // SelectiveReloadStateHandler currently holds.
        if (predicate == null) predicate = SelectiveReloadStateHandler.INSTANCE.get();
        // A predicate accepting only TEXTURES, for example, cancels the whole sound reload.
        if (!predicate.test(VanillaResourceType.SOUNDS)) ci.cancel();
    }

    // Keeps the predicate around while the vanilla reload runs so the head check above can use it
    public void onResourceManagerReload(IResourceManager resourceManager, Predicate<IResourceType> resourcePredicate) {
        try {
            borealis$resourcePredicate = resourcePredicate;
            //noinspection ConstantConditions
            ((SoundHandler)(Object)this).func_110549_a(resourceManager);
        } finally {
            // The finally block clears the field even when the reload throws, so a later direct
            // reload does not reuse an old predicate.
            borealis$resourcePredicate = null;
        }
    }

}
