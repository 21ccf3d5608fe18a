/* Stand-in for Minecraft's TextComponentTranslation: a translation key and its arguments. */
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation implements ITextComponent {
    private final Style style = new Style();
    public final String key;
    public final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public Style func_150256_b() {
        return style;
    }

    public String getText() {
        return I18n.func_135052_a(key, args);
    }

    /**
     * Minecraft's own toString prints a debug form, not the translation.
     */
    public String toString() {
        return getText();
    }
}
