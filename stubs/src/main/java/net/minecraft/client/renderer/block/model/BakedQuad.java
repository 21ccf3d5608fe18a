/* Stand-in for Minecraft's BakedQuad: vertex data, tint index, face, sprite and vertex format. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

public class BakedQuad {
    private final int[] vertexData;
    private final int tintIndex;
    private final EnumFacing face;
    private final TextureAtlasSprite sprite;
    private final VertexFormat format;

    public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite, VertexFormat format) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
        this.format = format;
    }

    public int[] func_178209_a() { return vertexData; }

    public int func_178211_c() { return tintIndex; }

    public EnumFacing func_178210_d() { return face; }

    public TextureAtlasSprite func_187508_a() { return sprite; }

    public VertexFormat getFormat() { return format; }
}
