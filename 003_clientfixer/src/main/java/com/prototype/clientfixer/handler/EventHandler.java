package com.prototype.clientfixer.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiButtonImage;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EventHandler {

	private static final String PATH0 = "textures/gui/container/crafting_table.png";
	private static final String PATH1 = "textures/gui/container/inventory.png";

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onInitGui(final GuiScreenEvent.InitGuiEvent.Post event) {
		for (GuiButton button : event.getButtonList()) {
			if (button instanceof GuiButtonImage) {
				GuiButtonImage buttonImage = (GuiButtonImage) button;
				String resourceLocation = buttonImage.field_191750_o.func_110623_a();
				if (button.field_146127_k != 10) continue;
				// Hide the recipe book button and close the recipe book
				if (PATH0.equals(resourceLocation) || PATH1.equals(resourceLocation)) {
					button.field_146125_m = false;
					Minecraft.func_71410_x().field_71439_g.func_192035_E().func_192813_a(false);
					Minecraft.func_71410_x().field_71439_g.func_192035_E().func_192810_b(false);
				}
			}
		}
	}

}
