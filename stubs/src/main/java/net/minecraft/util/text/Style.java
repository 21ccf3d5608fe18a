/* Stand-in for Minecraft's text Style: only the click event and underline this mod sets. */
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;

public class Style {
    public ClickEvent clickEvent;
    public boolean underlined;

    public void func_150241_a(ClickEvent event) {
        clickEvent = event;
    }

    public void func_150228_d(boolean underlined) {
        this.underlined = underlined;
    }
}
