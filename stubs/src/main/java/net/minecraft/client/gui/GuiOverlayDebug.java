/* Stand-in for Minecraft's debug overlay: the biome line of the debug text. */
package net.minecraft.client.gui;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class GuiOverlayDebug {
    private final Minecraft mc;

    public GuiOverlayDebug(Minecraft mc) {
        this.mc = mc;
    }

    public List<String> call() {
        Entity e = mc.func_175606_aa();
        // Casts truncate toward zero, unlike the real floored position, so negative coordinates
        // land one block off.
        BlockPos pos = new BlockPos((int) e.posX, (int) e.posY, (int) e.posZ);
        return Lists.newArrayList("Biome: " + mc.field_71441_e.getBiome(pos).func_185359_l());
    }
}
