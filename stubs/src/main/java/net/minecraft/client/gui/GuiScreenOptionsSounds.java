/* Stand-in for Minecraft's sound options screen: only its done button. */
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;

public class GuiScreenOptionsSounds extends GuiScreen {
    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, field_146295_m / 6 + 156, I18n.func_135052_a("gui.done")));
    }
}
