/* Stand-in for Minecraft's default resource pack: assets read from the class path. */
package net.minecraft.client.resources;

import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class DefaultResourcePack {
    public InputStream func_152780_c(ResourceLocation location) {
        return DefaultResourcePack.class.getResourceAsStream("/assets/" + location.func_110624_b() + "/" + location.func_110623_a());
    }
}
