/* Stand-in for Forge's version holder. */
package net.minecraftforge.common;

public class ForgeVersion {
    public static String getVersion() {
        return "14.23.0.0";
    }
}
