/* Stand-in for Minecraft's ModelManager: a reload builds a new texture map. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;

public class ModelManager {
    private TextureMap textureMap = new TextureMap();

    public void func_110549_a(IResourceManager resourceManager) { textureMap = new TextureMap(); }

    public TextureMap func_174952_b() { return textureMap; }
}
