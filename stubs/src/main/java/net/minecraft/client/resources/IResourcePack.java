/* Stand-in for Minecraft's IResourcePack: only the members this mod uses. */
package net.minecraft.client.resources;

import net.minecraft.util.ResourceLocation;

public interface IResourcePack {
    boolean func_110589_b(ResourceLocation location);
}
