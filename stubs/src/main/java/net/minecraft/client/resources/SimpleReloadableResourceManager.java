/* Stand-in for Minecraft's SimpleReloadableResourceManager: a fallback manager per namespace. */
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

public class SimpleReloadableResourceManager implements IResourceManager {
    private final Map<String, FallbackResourceManager> field_110548_a = new HashMap<>();

    public void addPack(String namespace, IResourcePack pack) {
        field_110548_a.computeIfAbsent(namespace, n -> new FallbackResourceManager()).field_110540_a.add(pack);
    }
}
