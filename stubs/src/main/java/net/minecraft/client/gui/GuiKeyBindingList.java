/* Stand-in for Minecraft's GuiKeyBindingList: category headers and key entries, in room for a header per key. */
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public class GuiKeyBindingList extends GuiListExtended {
    private final GuiListExtended.IGuiListEntry[] field_148190_m;

    public GuiKeyBindingList(GuiControls controls, Minecraft mc) {
        super(mc, controls.field_146294_l, controls.field_146295_m, 63, controls.field_146295_m - 32, 20);
        // Keys keep their list order here; the real list sorts a copy first, by category and then
        // by description.
        List<KeyBinding> keys = mc.field_71474_y.keyBindings;
        field_148190_m = new GuiListExtended.IGuiListEntry[keys.size() * 2];
        String category = null;
        int i = 0;
        for (KeyBinding key : keys) {
            if (!key.getCategory().equals(category)) {
                category = key.getCategory();
                field_148190_m[i++] = new Entry(category);
            }
            field_148190_m[i++] = new Entry(key.getDescription());
        }
    }

    public static class Entry implements GuiListExtended.IGuiListEntry {
        public final String text;

        Entry(String text) {
            this.text = text;
        }
    }
}
