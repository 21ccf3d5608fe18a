/*
 * Right after the paulscode OpenAL library's init calls AL.create(), records the current audio
 * device through SoundDeviceState.captureCurrentDevice.
 */
package com.prototype.clientfixer.mixin.sound;

import com.prototype.clientfixer.handler.sound.SoundDeviceState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "paulscode.sound.libraries.LibraryLWJGLOpenAL", remap = false)
public abstract class MixinLibraryLWJGLOpenAL_captureDevice {

    /**
     * Shift AFTER places the hook after AL.create() returns; if create throws, the capture is
     * never reached.
     */
    @Inject(method = "init", at = @At(value = "INVOKE", target = "Lorg/lwjgl/openal/AL;create()V", shift = At.Shift.AFTER))
    private void clientFixer$captureDevice(final CallbackInfo ci) {
        SoundDeviceState.captureCurrentDevice();
    }

}
