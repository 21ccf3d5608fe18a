/*
 * Exposes the static Gson held by LootTableManager through a Mixin accessor. Mixin replaces the
 * body at runtime, so the throw runs only if the accessor was never applied.
 */
package com.prototype.clientfixer.mixin.loottableOverrides;

import com.google.gson.Gson;

import net.minecraft.world.storage.loot.LootTableManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LootTableManager.class)
public interface LootTableManagerAccessor {

    @Accessor("field_186526_b")
    static Gson getGSONInstance() {
        throw new AssertionError();
    }
}
