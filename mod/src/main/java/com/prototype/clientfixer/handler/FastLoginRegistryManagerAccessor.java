/*
 * Accessor interface exposing a map from registry names to Forge registries; being a BiMap, it can
 * be looked up in either direction.
 */
package com.prototype.clientfixer.handler;

import com.google.common.collect.BiMap;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface FastLoginRegistryManagerAccessor {
    BiMap<ResourceLocation, ForgeRegistry<? extends IForgeRegistryEntry<?>>> getRegistries();
}
