/* Stand-in for Minecraft's ScaledResolution: the window size at a GUI scale of 2. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int height;

    public ScaledResolution(Minecraft mc) {
        height = mc.field_71440_d / 2;
    }

    public int func_78328_b() {
        return height;
    }
}
