/* Stand-in for Forge's ISelectiveResourceReloadListener: a reload told which resource kinds changed. */
package net.minecraftforge.client.resource;

import java.util.function.Predicate;

import net.minecraft.client.resources.IResourceManager;

public interface ISelectiveResourceReloadListener {
    void onResourceManagerReload(IResourceManager resourceManager, Predicate<IResourceType> resourcePredicate);
}
