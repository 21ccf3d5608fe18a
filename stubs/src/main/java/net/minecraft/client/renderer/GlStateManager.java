/* Stand-in for Minecraft's GlStateManager: records the GL calls this mod makes. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class GlStateManager {
    public static final List<String> calls = new ArrayList<>();

    public static void func_179094_E() { calls.add("pushMatrix"); }

    public static void func_179121_F() { calls.add("popMatrix"); }

    public static void func_179137_b(double x, double y, double z) { calls.add("translate " + x + " " + y + " " + z); }

    public static void func_179139_a(double x, double y, double z) { calls.add("scale " + x + " " + y + " " + z); }

    public static void func_179114_b(float angle, float x, float y, float z) { calls.add("rotate " + angle + " " + x + " " + y + " " + z); }

    public static void func_179090_x() { calls.add("disableTexture2D"); }

    public static void func_179098_w() { calls.add("enableTexture2D"); }

    /**
     * Recorded even when already enabled; Minecraft skips a state change that matches its cached
     * state.
     */
    public static void func_179141_d() { calls.add("enableAlpha"); }

    public static void func_179118_c() { calls.add("disableAlpha"); }

    public static void func_179126_j() { calls.add("enableDepth"); }

    public static void func_179097_i() { calls.add("disableDepth"); }
}
