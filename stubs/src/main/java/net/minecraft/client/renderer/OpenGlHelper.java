/* Stand-in for Minecraft's OpenGlHelper: only the members this mod uses. */
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static boolean field_148823_f;

    public static boolean func_148822_b() { return false; }
}
