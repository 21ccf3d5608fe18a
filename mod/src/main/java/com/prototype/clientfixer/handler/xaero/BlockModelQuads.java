/*
 * Picks the largest upward-facing quad of a baked block model and reads its tint index, caching
 * the tint per block state. biggestTopQuad scans the model's quads and asks quadSize to measure
 * each one. quadSize reads the vertex positions located by positionOffset and falls back to the
 * sprite's UV rectangle. tintIndex runs this against the game's model shapes and keeps the results
 * in TINTS until clearTints empties it.
 */
package com.prototype.clientfixer.handler.xaero;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.EnumFacing;

public final class BlockModelQuads {

    private static final int MAX_CACHED_TINTS = 20000;
    private static final Map<IBlockState, Integer> TINTS = new ConcurrentHashMap<>();

    private BlockModelQuads() {
    }

    public static List<BakedQuad> biggestTopQuadAsList(IBakedModel model, IBlockState state) {
        BakedQuad quad = biggestTopQuad(model, state);
        return quad == null ? Collections.emptyList() : Collections.singletonList(quad);
    }

    public static BakedQuad biggestTopQuad(IBakedModel model, IBlockState state) {
        BakedQuad biggest = null;
        float biggestSize = 0.0F;
        // First pass: quads culled on UP, second pass: unculled general quads
        for (int i = 0; i < 2; i++) {
            List<BakedQuad> quads = model.func_188616_a(state, i == 0 ? EnumFacing.UP : null, 0L);
            if (quads == null) {
                continue;
            }
            for (BakedQuad quad : quads) {
                if (quad.func_178210_d() != EnumFacing.UP) {
                    continue;
                }

                float size = quadSize(quad);
                // Only quads whose func_178210_d() is UP are measured. The strict comparison keeps
                // the first of equal-sized quads, so culled quads win ties. A zero-area quad is
                // never chosen, and when there are no candidates the method returns null.
                if (size <= biggestSize) {
                    continue;
                }
                biggest = quad;
                biggestSize = size;
            }
        }
        return biggest;
    }

    public static int tintIndex(IBlockState state) {
        Integer cached = TINTS.get(state);
        if (cached != null) {
            return cached;
        }

        // Any Throwable during the lookup leaves the tint at 0. That 0 is cached like a real
        // result, so it is not recomputed until clearTints runs or the overflow clear below.
        int tint = 0;
        try {
            BlockModelShapes shapes = Minecraft.func_71410_x().func_175602_ab().func_175023_a();
            BakedQuad quad = biggestTopQuad(shapes.func_178125_b(state), state);
            TextureAtlasSprite missing = shapes.func_178126_b().func_174952_b().func_174944_f();
            if (quad != null && quad.func_187508_a() != missing) {
                tint = quad.func_178211_c();
            }
        } catch (Throwable ignored) {
        }

        // The cache is emptied wholesale once it holds MAX_CACHED_TINTS entries, which bounds its
        // memory without tracking any use order.
        if (TINTS.size() >= MAX_CACHED_TINTS) {
            TINTS.clear();
        }
        TINTS.put(state, tint);
        return tint;
    }

    public static void clearTints() {
        TINTS.clear();
    }

    private static float quadSize(BakedQuad quad) {
        int[] vertexData = quad.func_178209_a();
        VertexFormat format = quad.getFormat() != null ? quad.getFormat() : DefaultVertexFormats.field_176600_a;
        int vertexSize = format.func_181719_f();

        int positionOffset = positionOffset(format);
        // The fourth vertex's z must be readable. Vertex 3 starts at 3 * vertexSize +
        // positionOffset and z lies two ints further on, so the array must reach that index plus
        // 3. With vertexSize 7 and offset 0, that means at least 24 ints.
        if (positionOffset != -1 && vertexData.length >= (3 * vertexSize) + positionOffset + 3) {
            float minX = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float minZ = Float.MAX_VALUE;
            float maxZ = -Float.MAX_VALUE;
            for (int vertex = 0; vertex < 4; vertex++) {
                int base = (vertex * vertexSize) + positionOffset;
                float x = Float.intBitsToFloat(vertexData[base]);
                float z = Float.intBitsToFloat(vertexData[base + 2]);
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minZ = Math.min(minZ, z);
                maxZ = Math.max(maxZ, z);
            }
            // Area of the quad's XZ bounding box, with Y ignored. A top face spanning 0 to 1 on
            // both axes gives 1.0, and a 0.5 by 0.5 face gives 0.25.
            return (maxX - minX) * (maxZ - minZ);
        }

        // Fall back to the sprite's UV area when positions can't be read
        TextureAtlasSprite sprite = quad.func_187508_a();
        // Measures the whole sprite rectangle in atlas UV space, not the part the quad uses, so
        // every quad with the same sprite gets the same size.
        float minU = Math.min(sprite.func_94209_e(), sprite.func_94212_f());
        float maxU = Math.max(sprite.func_94209_e(), sprite.func_94212_f());
        float minV = Math.min(sprite.func_94206_g(), sprite.func_94210_h());
        float maxV = Math.max(sprite.func_94206_g(), sprite.func_94210_h());
        return (maxU - minU) * (maxV - minV);
    }

    private static int positionOffset(VertexFormat format) {
        for (int index = 0; index < format.func_177345_h(); index++) {
            VertexFormatElement element = format.func_177348_c(index);
            // The first element with POSITION usage, FLOAT type and a func_177370_d() of 3 is
            // used. A return of -1 makes quadSize fall back to UV area.
            if (element.func_177375_c() != VertexFormatElement.EnumUsage.POSITION) {
                continue;
            }
            if (element.func_177367_b() != VertexFormatElement.EnumType.FLOAT || element.func_177370_d() != 3) {
                continue;
            }
            // Byte offset converted to an int index into the vertex data
            return format.func_181720_d(index) / 4;
        }
        return -1;
    }
}
