/* Stand-in for Forge's ModelBlockAnimation: loading gives a new animation. */
package net.minecraftforge.client.model.animation;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class ModelBlockAnimation {
    private static final ModelBlockAnimation defaultModelBlockAnimation = new ModelBlockAnimation();

    /**
     * Ignores its arguments and reads no file, unlike Forge.
     */
    public static ModelBlockAnimation loadVanillaAnimation(IResourceManager manager, ResourceLocation location) {
        return new ModelBlockAnimation();
    }
}
