/*
 * Forge GUI listener that, after any screen builds its buttons, looks for an image button with id
 * 10 drawn from the crafting table or inventory texture, hides it, and sets two flags on the
 * player's func_192035_E object to false. HIGHEST priority makes it run before other listeners of
 * the same Post event.
 */
package com.prototype.clientfixer.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EventHandler {
    private static final String CRAFTING_TABLE_TEXTURE="textures/gui/container/crafting_table.png";

    private static final String INVENTORY_TEXTURE="textures/gui/container/inventory.png";

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        for (GuiButton button : event.getButtonList()) {
            if (button instanceof GuiButtonImage) {
                GuiButtonImage buttonImage = (GuiButtonImage) button;
                // func_110623_a gives the path of the texture's resource location, which is the
                // form the two texture constants are written in, with no namespace prefix.
                String resourceLocation = buttonImage.field_191750_o.func_110623_a();
                // Both the id and the texture must match, so an id-10 button with some other image
                // is left alone.
                if(button.field_146127_k == 10&&(CRAFTING_TABLE_TEXTURE.equals(resourceLocation)||INVENTORY_TEXTURE.equals(resourceLocation))){
                    button.field_146125_m=false;
                    Minecraft.func_71410_x().field_71439_g.func_192035_E().func_192813_a(false);
                    Minecraft.func_71410_x().field_71439_g.func_192035_E().func_192810_b(false);
                }
            }
        }
    }

}
