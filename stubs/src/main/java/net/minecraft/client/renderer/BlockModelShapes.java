/* Stand-in for Minecraft's BlockModelShapes: a map from block state to baked model. */
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;

public class BlockModelShapes {
    public final Map<IBlockState, IBakedModel> models = new HashMap<>();
    private final ModelManager modelManager = new ModelManager();

    /**
     * Unmapped states give null here; Minecraft returns the missing model.
     */
    public IBakedModel func_178125_b(IBlockState state) { return models.get(state); }

    public ModelManager func_178126_b() { return modelManager; }
}
