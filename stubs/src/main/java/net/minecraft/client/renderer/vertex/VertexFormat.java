/* Stand-in for Minecraft's VertexFormat: elements and their byte offsets. */
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final VertexFormatElement[] elements;
    private final int[] offsets;
    private int size;

    public VertexFormat(VertexFormatElement... elements) {
        this.elements = elements;
        offsets = new int[elements.length];
        for (int i = 0; i < elements.length; i++) {
            offsets[i] = size;
            size += elements[i].func_177367_b().size * elements[i].func_177370_d();
        }
    }

    public int func_181719_f() { return size / 4; }

    public int func_177345_h() { return elements.length; }

    public VertexFormatElement func_177348_c(int index) { return elements[index]; }

    public int func_181720_d(int index) { return offsets[index]; }
}
