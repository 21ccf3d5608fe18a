/* Stand-in for Minecraft's ChatAllowedCharacters: only the members this mod uses. */
package net.minecraft.util;

public class ChatAllowedCharacters {
    public static boolean func_71566_a(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }
}
