/* Stand-in for Minecraft's VertexFormatElement: type, usage and count of one vertex element. */
package net.minecraft.client.renderer.vertex;

public class VertexFormatElement {
    private final EnumType type;
    private final EnumUsage usage;
    private final int count;

    public VertexFormatElement(EnumType type, EnumUsage usage, int count) {
        this.type = type;
        this.usage = usage;
        this.count = count;
    }

    public EnumType func_177367_b() { return type; }

    public EnumUsage func_177375_c() { return usage; }

    public int func_177370_d() { return count; }

    public enum EnumType {
        /**
         * Lacks Minecraft's BYTE, USHORT, UINT and INT types.
         */
        FLOAT(4), UBYTE(1), SHORT(2);

        final int size;

        EnumType(int size) { this.size = size; }
    }

    public enum EnumUsage {
        POSITION, COLOR, UV
    }
}
