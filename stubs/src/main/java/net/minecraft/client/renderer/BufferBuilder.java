/* Stand-in for Minecraft's BufferBuilder: a direct vertex buffer with its int, short and float views. */
package net.minecraft.client.renderer;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    private ByteBuffer field_179001_a;
    private IntBuffer field_178999_b;
    private ShortBuffer field_181676_c;
    private FloatBuffer field_179000_c;
    public double xOffset, yOffset, zOffset;

    public BufferBuilder(int bytes) {
        field_179001_a = GLAllocation.func_74524_c(bytes);
        field_178999_b = field_179001_a.asIntBuffer();
        field_181676_c = field_179001_a.asShortBuffer();
        field_179000_c = field_179001_a.asFloatBuffer();
    }

    public ByteBuffer func_178966_f() { return field_179001_a; }

    public void func_178965_a() { field_179001_a.clear(); }

    /**
     * Ignores mode and format and never throws; Minecraft throws when already building and records
     * both.
     */
    public void begin(int mode, VertexFormat format) { func_178965_a(); }

    public void setTranslation(double x, double y, double z) {
        xOffset = x;
        yOffset = y;
        zOffset = z;
    }
}
