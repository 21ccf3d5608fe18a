/* Stand-in for Minecraft's Framebuffer: only the members this mod uses. */
package net.minecraft.client.shader;

public class Framebuffer {
}
