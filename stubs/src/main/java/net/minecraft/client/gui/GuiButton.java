/* Stand-in for Minecraft's GuiButton: only the members this mod uses. */
package net.minecraft.client.gui;

import net.minecraft.client.audio.SoundHandler;

public class GuiButton {
    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public String field_146126_j;
    public boolean field_146125_m = true;

    public GuiButton(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = text;
    }

    /**
     * Plays nothing here; the real button plays the click sound through this handler.
     */
    public void func_146113_a(SoundHandler soundHandler) {
    }
}
