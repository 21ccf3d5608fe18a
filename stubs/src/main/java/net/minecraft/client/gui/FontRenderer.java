/* Stand-in for Minecraft's FontRenderer: every character is 6 wide, formatting codes take no room, drawn texts are logged. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontRenderer {
    private static final int[] COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    public int field_78288_b = 9;
    public final List<String> drawn = new ArrayList<>();

    /**
     * Every visible character counts 6 here; the real renderer uses each glyph's own width and
     * adds one for bold text.
     */
    public int func_78259_e(String str, int wrapWidth) {
        int width = 0;
        int space = -1;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\n') {
                return i;
            }
            if (c == '\u00a7') {
                i++;
                continue;
            }
            if (c == ' ') {
                space = i;
            }
            width += 6;
            if (width > wrapWidth) {
                return space >= 0 ? space : i;
            }
        }
        return str.length();
    }

    public String func_78280_d(String str, int wrapWidth) {
        int i = func_78259_e(str, wrapWidth);
        if (str.length() <= i) {
            return str;
        }
        String line = str.substring(0, i);
        char c = str.charAt(i);
        String rest = func_78282_e(line) + str.substring(c == ' ' || c == '\n' ? i + 1 : i);
        return line + "\n" + func_78280_d(rest, wrapWidth);
    }

    public List<String> func_78271_c(String str, int wrapWidth) {
        return Arrays.asList(func_78280_d(str, wrapWidth).split("\n"));
    }

    public static String func_78282_e(String text) {
        String format = "";
        for (int i = text.indexOf('\u00a7'); i >= 0 && i + 1 < text.length(); i = text.indexOf('\u00a7', i + 2)) {
            char c = Character.toLowerCase(text.charAt(i + 1));
            if ("0123456789abcdefr".indexOf(c) >= 0) {
                // A reset code clears the carried format here; the real method counts it as a
                // special code and appends it after the current colour.
                format = c == 'r' ? "" : "\u00a7" + c;
            } else if ("klmno".indexOf(c) >= 0) {
                format += "\u00a7" + c;
            }
        }
        return format;
    }

    public int func_175064_b(char code) {
        return COLORS["0123456789abcdef".indexOf(Character.toLowerCase(code))];
    }

    /** Draws a text; the log keeps it as "text #RRGGBB". */
    public void drawString(String text, int x, int y, int color) {
        drawn.add(String.format("%s #%06X", text, color));
    }
}
