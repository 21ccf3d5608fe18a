/*
 * Keeps the sound starter thread's playing check working when the audio Library has no source map,
 * by substituting an empty map for a null one.
 */
package com.prototype.clientfixer.mixin.client.audio;

import java.util.HashMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import paulscode.sound.Library;

@Mixin(targets = "net/minecraft/client/audio/SoundManager$SoundSystemStarterThread")
public abstract class MixinSoundSystemStarterThread_guardPlaying {
    /**
     * remap is off here, so both the method name and the Library target are matched exactly as
     * written rather than through the game's mappings.
     */
    @Redirect(
            method = "playing",
            at = @At(
                    value = "INVOKE",
                    target = "Lpaulscode/sound/Library;getSources()Ljava/util/HashMap;",
                    remap = false),
            remap = false)
    private HashMap clientFixer$guardNullSources(Library library) {
        HashMap sources = library.getSources();
        // A fresh empty map is returned on each null, so lookups inside playing simply find no
        // entries.
        return sources != null ? sources : new HashMap();
    }
}
