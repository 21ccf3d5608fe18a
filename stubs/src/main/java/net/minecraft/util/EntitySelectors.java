/* Stand-in for Minecraft's EntitySelectors: only the members this mod uses. */
package net.minecraft.util;

import com.google.common.base.Predicate;

import net.minecraft.entity.Entity;

public class EntitySelectors {
    public static final Predicate<Entity> field_180132_d = e -> true;
}
