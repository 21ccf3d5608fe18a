/* Stand-in for Minecraft's ImageBufferDownload: only the members this mod uses. */
package net.minecraft.client.renderer;

public class ImageBufferDownload {
    private int[] field_78438_a;
    private int field_78436_b;
    private int field_78437_c;

    public void func_152634_a() {
    }
}
