/*
 * Intercepts Forge's static block-model animation loader. When the resource manager can report
 * which resources exist and the requested location is absent, the loader returns the shared
 * default animation instead of running its own loading.
 */
package com.prototype.clientfixer.mixin.client.model.animation;

import com.prototype.clientfixer.interfaces.CheckableResourceManager;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.animation.ModelBlockAnimation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ModelBlockAnimation.class)
public class ModelBlockAnimation_skipAnimationIfMissing {
    /**
     * With remap off, the field name is used exactly as written instead of being looked up in the
     * mapping tables.
     */
    @Final
    @Shadow(remap = false)
    private static ModelBlockAnimation defaultModelBlockAnimation;

    @Inject(at = @At("HEAD"), cancellable = true, remap = false,
            method = "loadVanillaAnimation" +
                    "(Lnet/minecraft/client/resources/IResourceManager;" +
                    "Lnet/minecraft/util/ResourceLocation;" +
                    ")Lnet/minecraftforge/client/model/animation/ModelBlockAnimation;")
    private static void checkIfAnimationMissing(IResourceManager manager,
                                                ResourceLocation location,
                                                CallbackInfoReturnable<ModelBlockAnimation> cir) {
        // Managers that don't implement the interface fall through untouched, and the original
        // loader runs as before.
        if (manager instanceof CheckableResourceManager) {
            if (!((CheckableResourceManager) manager).hasResource(location)) {
                // Setting the return value on a cancellable HEAD injection ends the method here,
                // so the loader reads nothing for that location.
                cir.setReturnValue(defaultModelBlockAnimation);
            }
        }
    }
}
