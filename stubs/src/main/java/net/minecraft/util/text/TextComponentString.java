/* Stand-in for Minecraft's TextComponentString: a plain text. */
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final Style style = new Style();
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    public Style func_150256_b() {
        return style;
    }

    public String getText() {
        return text;
    }

    /**
     * Minecraft's own prints a debug form instead.
     */
    public String toString() {
        return text;
    }
}
