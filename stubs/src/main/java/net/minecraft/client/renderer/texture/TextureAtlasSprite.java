/* Stand-in for Minecraft's TextureAtlasSprite: its texture coordinates. */
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    protected float minU;
    protected float maxU;
    protected float minV;
    protected float maxV;

    public float func_94209_e() { return minU; }

    public float func_94212_f() { return maxU; }

    public float func_94206_g() { return minV; }

    public float func_94210_h() { return maxV; }
}
