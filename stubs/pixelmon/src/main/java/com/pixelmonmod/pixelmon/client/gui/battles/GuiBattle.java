/* Stand-in for the battle mod's battle screen: only the members this mod uses. */
package com.pixelmonmod.pixelmon.client.gui.battles;

import net.minecraft.client.gui.GuiScreen;

public class GuiBattle extends GuiScreen {
}
