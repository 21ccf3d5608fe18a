/*
 * Gives SimpleReloadableResourceManager the hasResource query by handing it to the
 * FallbackResourceManager registered under the location's func_110624_b key, which then checks its
 * own packs.
 */
package com.prototype.clientfixer.mixin.client.resources;

import com.prototype.clientfixer.interfaces.CheckableResourceManager;

import java.util.Map;

import net.minecraft.client.resources.FallbackResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(SimpleReloadableResourceManager.class)
public class SimpleReloadableResourceManager_addHasResource implements CheckableResourceManager {

	@Shadow @Final private Map<String, FallbackResourceManager> field_110548_a;

	@Override
	public boolean hasResource(ResourceLocation resourcePath) {
		// A missing key gives null, and null fails the instanceof test below, so an unknown key
		// returns false.
		FallbackResourceManager fallbackResourceManager = this.field_110548_a.get(resourcePath.func_110624_b());
		// The cast succeeds when FallbackResourceManager_addHasResource has been applied to that
		// class.
		if (fallbackResourceManager instanceof CheckableResourceManager) {
			return ((CheckableResourceManager) fallbackResourceManager).hasResource(resourcePath);
		}
		return false;
	}
}
