/* Stand-in for the world map's writer: only the block top texture read this mod changes. */
package xaero.map;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class MapWriter {
    public TextureAtlasSprite getTopTexture(IBakedModel model, IBlockState state) {
        List<BakedQuad> quads = model.func_188616_a(state, EnumFacing.UP, 0L);
        return quads.isEmpty() ? null : quads.get(0).func_187508_a();
    }
}
