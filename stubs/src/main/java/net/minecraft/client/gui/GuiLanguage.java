/* Stand-in for Minecraft's language screen: its list of language codes. */
package net.minecraft.client.gui;

import com.google.common.collect.Lists;

import net.minecraft.client.Minecraft;

public class GuiLanguage extends GuiScreen {
    public class List extends GuiSlot {
        private final java.util.List<String> field_148176_l;

        public List(Minecraft mc) {
            super(mc, field_146294_l, field_146295_m, 32, field_146295_m - 65, 18);
            // Fixed codes here; the real list comes from the language manager's known languages.
            field_148176_l = Lists.newArrayList("de_de", "en_us", "fr_fr", "ru_ru", "uk_ua");
        }

        public void func_192637_a(int slotIndex, int x, int y, int height, int mouseX, int mouseY, float partialTicks) {
            GuiLanguage.this.func_73732_a(field_146289_q, field_148176_l.get(slotIndex), x, y, 0xFFFFFF);
        }
    }
}
