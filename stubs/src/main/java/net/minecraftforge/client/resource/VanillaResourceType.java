/* Stand-in for Forge's VanillaResourceType: the game's own resource kinds. */
package net.minecraftforge.client.resource;

public enum VanillaResourceType implements IResourceType {
    TEXTURES, MODELS, SOUNDS, LANGUAGES
}
