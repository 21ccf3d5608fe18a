/* Stand-in for Minecraft's FallbackResourceManager: the resource packs of one namespace. */
package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;

public class FallbackResourceManager implements IResourceManager {
    protected final List<IResourcePack> field_110540_a = new ArrayList<>();
}
