/* Stand-in for Minecraft's EntityList: only the members this mod uses. */
package net.minecraft.entity;

import net.minecraft.util.ResourceLocation;

public class EntityList {
    public static ResourceLocation func_191301_a(Entity entity) { return null; }
}
