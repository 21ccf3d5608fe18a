/* Stand-in for Minecraft's video settings screen: only the members this mod uses. */
package net.minecraft.client.gui;

public class GuiVideoSettings extends GuiScreen {
    @Override
    public void func_73866_w_() {
    }
}
