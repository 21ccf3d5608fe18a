/* Stand-in for OptiFine's NaturalProperties: a new quad for each rotated or flipped request. */
package net.optifine;

import net.minecraft.client.renderer.block.model.BakedQuad;

public class NaturalProperties {
    public NaturalProperties(String property) {
    }

    public BakedQuad makeQuad(BakedQuad quad, int type, boolean side) {
        return new BakedQuad(quad.func_178209_a().clone(), quad.func_178211_c(), quad.func_178210_d(), quad.func_187508_a(), quad.getFormat());
    }

    public synchronized BakedQuad getQuad(BakedQuad quad, int type, boolean side) {
        return makeQuad(quad, type, side);
    }
}
