/* Stand-in for Minecraft's GuiYesNoCallback: only the members this mod uses. */
package net.minecraft.client.gui;

public interface GuiYesNoCallback {
    void func_73878_a(boolean result, int id);
}
