/*
 * Makes ChatAllowedCharacters.func_71566_a reject UTF-16 surrogate chars. A check runs at the
 * start of the method and returns false for a surrogate before the original body can run.
 */
package com.prototype.clientfixer.mixin.util;

import net.minecraft.util.ChatAllowedCharacters;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatAllowedCharacters.class)
public class ChatAllowedCharacters_removeSurrogates {

    @Inject(
            method = "Lnet/minecraft/util/ChatAllowedCharacters;func_71566_a(C)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void isAllowedCharacter_blockSurrogates(char ch, CallbackInfoReturnable<Boolean> cir) {
        // Any char from U+D800 to U+DFFF is caught, whether high or low half. Other chars leave
        // cir unset, so the original check decides.
        if (Character.isLowSurrogate(ch) || Character.isHighSurrogate(ch)) {
            cir.setReturnValue(false);
        }
    }
}
