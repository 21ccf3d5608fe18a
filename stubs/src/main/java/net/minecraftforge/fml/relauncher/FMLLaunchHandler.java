/* Stand-in for FML's launch handler: Mixin asks it which side is running. */
package net.minecraftforge.fml.relauncher;

public class FMLLaunchHandler {
    public static Side side() {
        return Side.CLIENT;
    }
}
