/*
 * Replaces the set that Ingredient's static initializer builds with Collections.newSetFromMap.
 * When the backing map is a WeakHashMap, a Guava MapMaker map with weak keys is used instead. That
 * map is concurrent and compares keys by identity.
 */
package com.prototype.clientfixer.mixin;

import com.google.common.collect.MapMaker;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.item.crafting.Ingredient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Ingredient.class)
public class MixinIngredient_betterMap {
    @Redirect(method = "<clinit>",
            at = @At(value = "INVOKE", target = "Ljava/util/Collections;newSetFromMap(Ljava/util/Map;)Ljava/util/Set;"))
    private static <V> Set<V> betterMap(Map<V, Boolean> map) {
        if (map instanceof WeakHashMap<?, ?>)
            return Collections.newSetFromMap(new MapMaker().weakKeys().makeMap());
        // Any other map type is passed through unchanged.
        return Collections.newSetFromMap(map);
    }
}
