/* Stand-in for Minecraft's TextureMap: only the members this mod uses. */
package net.minecraft.client.renderer.texture;

public class TextureMap {
    private final TextureAtlasSprite missing = new TextureAtlasSprite();

    public TextureAtlasSprite func_174944_f() { return missing; }
}
