/* Stand-in for Minecraft's controls screen: only the type this mod uses. */
package net.minecraft.client.gui;

public class GuiControls extends GuiScreen {
}
