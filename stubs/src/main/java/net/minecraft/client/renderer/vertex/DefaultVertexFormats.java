/* Stand-in for Minecraft's DefaultVertexFormats: the block format (position, colour, texture, light). */
package net.minecraft.client.renderer.vertex;

import net.minecraft.client.renderer.vertex.VertexFormatElement.EnumType;
import net.minecraft.client.renderer.vertex.VertexFormatElement.EnumUsage;

public class DefaultVertexFormats {
    public static final VertexFormat field_176600_a = new VertexFormat(
            new VertexFormatElement(EnumType.FLOAT, EnumUsage.POSITION, 3),
            new VertexFormatElement(EnumType.UBYTE, EnumUsage.COLOR, 4),
            new VertexFormatElement(EnumType.FLOAT, EnumUsage.UV, 2),
            new VertexFormatElement(EnumType.SHORT, EnumUsage.UV, 2));
}
