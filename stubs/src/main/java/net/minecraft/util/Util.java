/* Stand-in for Minecraft's Util: the operating system, read from os.name. */
package net.minecraft.util;

public class Util {
    public static EnumOS func_110647_a() {
        String os = System.getProperty("os.name").toLowerCase();
        return os.contains("mac") ? EnumOS.OSX : os.contains("win") ? EnumOS.WINDOWS : EnumOS.LINUX;
    }

    public enum EnumOS {
        LINUX,
        WINDOWS,
        OSX
    }
}
