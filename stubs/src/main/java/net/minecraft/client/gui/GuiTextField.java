/* Stand-in for Minecraft's GuiTextField: text, cursor and selection end. */
package net.minecraft.client.gui;

import net.minecraft.util.math.MathHelper;

public class GuiTextField {
    private String field_146216_j = "";
    private int field_146224_r;
    private int field_146223_s;

    public void func_146190_e(int pos) {
        field_146224_r = MathHelper.func_76125_a(pos, 0, field_146216_j.length());
        func_146199_i(field_146224_r);
    }

    public void func_146199_i(int pos) {
        field_146223_s = Math.max(0, Math.min(pos, field_146216_j.length()));
    }

    /**
     * Ignores any selection; the real method deletes a selected range instead of counting from the
     * cursor.
     */
    public void func_146175_b(int num) {
        int end = Math.max(0, Math.min(field_146224_r + num, field_146216_j.length()));
        int start = Math.min(field_146224_r, end);
        field_146216_j = field_146216_j.substring(0, start) + field_146216_j.substring(Math.max(field_146224_r, end));
        func_146190_e(start);
    }
}
