/* Stand-in for the world map screen: only the members this mod uses. */
package xaero.map.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class GuiMap extends GuiScreen {
    public void addGuiButton(GuiButton button) { field_146292_n.add(button); }

    @Override
    public void func_73866_w_() {}

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button instanceof GuiTexturedButton) ((GuiTexturedButton) button).onPress.accept(button);
    }
}
