/* Stand-in for Minecraft's GuiContainer: a slot click goes to the player controller. */
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;

public class GuiContainer extends GuiScreen {
    public void func_184098_a(Slot slot, int slotId, int mouseButton, ClickType type) {
        field_146297_k.field_71442_b.func_187098_a(0, slotId, mouseButton, type, field_146297_k.field_71439_g);
    }
}
