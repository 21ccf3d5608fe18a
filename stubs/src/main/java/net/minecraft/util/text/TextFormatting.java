/* Stand-in for Minecraft's TextFormatting: only the colour this mod uses. */
package net.minecraft.util.text;

public enum TextFormatting {
    AQUA('b');

    private final String code;

    TextFormatting(char c) {
        code = "\u00a7" + c;
    }

    public String toString() {
        return code;
    }
}
