/*
 * Replaces the font renderer's func_78280_d text wrapping with a loop that breaks text into lines
 * no wider than wrapWidth. Each pass measures the remaining text with the shadowed func_78259_e
 * and cuts a line at that point. The next pass is prefixed with the formatting that func_78282_e
 * extracts from the line just cut, so styles carry across line breaks.
 */
package com.prototype.clientfixer.mixin.client.gui;

import net.minecraft.client.gui.FontRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FontRenderer.class)
public abstract class MixinFontRenderer_wrapWithoutRecursion {
    @Shadow
    public abstract int func_78259_e(String text, int maxWidth);

    /**
     * A return value is always set, so the target's own body never runs.
     */
    @Inject(method = "func_78280_d(Ljava/lang/String;I)Ljava/lang/String;", at = @At("HEAD"), cancellable = true)
    private void borealis$wrapWithoutRecursion(String str, int wrapWidth, CallbackInfoReturnable<String> cir) {
        cir.setReturnValue(borealis$wrap(str, wrapWidth));
    }

    @Unique
    private String borealis$wrap(String str, int wrapWidth) {
        // figure out where to break this chunk of text
        StringBuilder wrapped = null;
        String carriedFormatting = "";
        int fromIndex = 0;

        do {
            // fromIndex indexes str, while fitEnd indexes segment, which includes the carried
            // prefix; fitStart converts back to str by subtracting the prefix length.
            String segment = (fromIndex == 0) ? str : carriedFormatting + str.substring(fromIndex);
            int fitEnd = func_78259_e(segment, wrapWidth);
            int fitStart = fitEnd - carriedFormatting.length();

            if (fitStart < 1 && segment.charAt(fitEnd) != ' ' && segment.charAt(fitEnd) != '\n') {
                // guarantee at least one new character per iteration, otherwise the loop never advances;
                // a space or newline at the break is consumed below, so it needs no forcing
                fitStart = 1;
                fitEnd = carriedFormatting.length() + 1;
            }

            // Example: for str "aaaa bbbb" with four characters fitting, the first pass gives line
            // "aaaa", skips the space and sets fromIndex to 5. The next pass then returns
            // "aaaa\nbbbb".
            if (segment.length() <= fitEnd) {
                return (wrapped == null) ? segment : wrapped.append(segment).toString();
            }

            if (wrapped == null) {
                wrapped = new StringBuilder(str.length() + 16);
            }

            String line = segment.substring(0, fitEnd);
            char delimiter = segment.charAt(fitEnd);
            boolean lineBreak = (delimiter == ' ') || (delimiter == '\n');

            wrapped.append(line).append('\n');
            carriedFormatting = FontRenderer.func_78282_e(line);
            // A space or newline at the break point is consumed; any other character starts the
            // next line.
            fromIndex += fitStart + (lineBreak ? 1 : 0);
        }
        while (fromIndex < str.length());

        // Reached only when the last break lands exactly at the end of str, for example on a
        // trailing space, leaving a newline followed by the carried formatting.
        return wrapped.append(carriedFormatting).toString();
    }
}
