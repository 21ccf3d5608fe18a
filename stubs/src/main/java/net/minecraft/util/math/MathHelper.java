/* Stand-in for Minecraft's MathHelper: only the members this mod uses. */
package net.minecraft.util.math;

public class MathHelper {
    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
