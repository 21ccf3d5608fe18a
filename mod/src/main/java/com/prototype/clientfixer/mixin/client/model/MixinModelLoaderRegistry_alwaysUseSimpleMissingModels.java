/*
 * Short-circuits ModelLoaderRegistry's two-argument getMissingModel so that, for any location and
 * error, it returns the no-argument getMissingModel result instead of running its own body.
 */
package com.prototype.clientfixer.mixin.client.model;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 始终使用简单的缺失模型。
 */
@Mixin(ModelLoaderRegistry.class)
public abstract class MixinModelLoaderRegistry_alwaysUseSimpleMissingModels {
    @Shadow
    public static IModel getMissingModel() {
        // This is a shadow stub: the body never runs, and calls bind to the target's static
        // method.
        return null;
    }

    @Inject(method = "getMissingModel(Lnet/minecraft/util/ResourceLocation;Ljava/lang/Throwable;)Lnet/minecraftforge/client/model/IModel;", at = @At("HEAD"), cancellable = true, remap = false)
    private static void disableFancyMissingModel(ResourceLocation model, Throwable e, CallbackInfoReturnable<IModel> cir) {
        // Setting a return value on a cancellable HEAD injection makes the target return at once,
        // so the model and e arguments go unused.
        cir.setReturnValue(getMissingModel());
    }
}
