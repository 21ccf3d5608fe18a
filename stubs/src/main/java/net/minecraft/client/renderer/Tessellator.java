/* Stand-in for Minecraft's Tessellator: a single instance that counts its draws. */
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder(0x10000);
    public int draws;

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder getBuffer() { return buffer; }

    public void func_78381_a() { draws++; }
}
