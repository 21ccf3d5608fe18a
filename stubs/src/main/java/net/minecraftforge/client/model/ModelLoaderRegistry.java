/* Stand-in for Forge's ModelLoaderRegistry: a shared missing model, and a new one for each failed model. */
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;

public class ModelLoaderRegistry {
    private static final IModel missingModel = new IModel() {
    };

    public static IModel getMissingModel() { return missingModel; }

    public static IModel getMissingModel(ResourceLocation location, Throwable cause) {
        return new IModel() {
        };
    }
}
