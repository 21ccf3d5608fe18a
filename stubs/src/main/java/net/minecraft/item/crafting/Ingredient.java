/* Stand-in for Minecraft's Ingredient: only the members this mod uses. */
package net.minecraft.item.crafting;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class Ingredient {
    public static final Set<Ingredient> INSTANCES = Collections.newSetFromMap(new WeakHashMap<>());

    public Ingredient() {
        INSTANCES.add(this);
    }
}
