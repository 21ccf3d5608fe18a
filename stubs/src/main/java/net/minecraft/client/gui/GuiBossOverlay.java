/* Stand-in for Minecraft's boss bar overlay: counts the bars that fit in the top third of the screen. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiBossOverlay {
    private final Minecraft mc;
    public int bars;
    public int drawn;

    public GuiBossOverlay(Minecraft mc) {
        this.mc = mc;
    }

    public void func_184051_a() {
        int height = new ScaledResolution(mc).func_78328_b();
        drawn = 0;
        for (int y = 12; drawn < bars && y < height / 3; y += 19) {
            drawn++;
        }
    }
}
