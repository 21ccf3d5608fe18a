/* Stand-in for Minecraft's RenderChunk: only the members this mod uses. */
package net.minecraft.client.renderer.chunk;

public class RenderChunk {
}
