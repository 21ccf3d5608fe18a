/*
 * Hooks the error callback of the sound system's logger so that each reported error's class name
 * and message are also passed to AudioErrorLogger.logCallSite.
 */
package com.prototype.clientfixer.mixin.client.audio;

import com.prototype.clientfixer.handler.AudioErrorLogger;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/client/audio/SoundManager$1$1")
public abstract class MixinSoundSystemLogger_logAlErrors {
    /**
     * Injected at HEAD and not cancellable, so the logger's own error output still runs after the
     * call site is recorded.
     */
    @Inject(
            method = "errorMessage(Ljava/lang/String;Ljava/lang/String;I)V",
            at = @At("HEAD"))
    private void clientFixer$logErrorCallSite(String className, String message, int indent, CallbackInfo ci) {
        AudioErrorLogger.logCallSite(className, message);
    }
}
