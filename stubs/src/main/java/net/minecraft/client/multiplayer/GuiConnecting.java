/* Stand-in for Minecraft's connecting screen: its connector thread finds no server and shows the previous screen. */
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class GuiConnecting extends GuiScreen {
    public final Thread connector;

    public GuiConnecting(GuiScreen previous, Minecraft mc) {
        connector = new Thread("Server Connector") {
            @Override
            public void run() {
                mc.func_147108_a(previous);
            }
        };
        connector.start();
    }
}
