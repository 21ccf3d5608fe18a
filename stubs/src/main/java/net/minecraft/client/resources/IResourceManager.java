/* Stand-in for Minecraft's IResourceManager: only the type this mod uses. */
package net.minecraft.client.resources;

public interface IResourceManager {
}
