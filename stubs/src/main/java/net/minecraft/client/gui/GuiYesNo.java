/* Stand-in for Minecraft's GuiYesNo: a question whose answer goes to the callback. */
package net.minecraft.client.gui;

public class GuiYesNo extends GuiScreen {
    public final GuiYesNoCallback callback;
    public final String line1;
    public final String line2;
    public final int id;

    public GuiYesNo(GuiYesNoCallback callback, String line1, String line2, int id) {
        this.callback = callback;
        this.line1 = line1;
        this.line2 = line2;
        this.id = id;
    }
}
