/* Stand-in for Minecraft's GuiSlot: only the members this mod uses. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public abstract class GuiSlot {
    public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
    }
}
