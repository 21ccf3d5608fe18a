/*
 * Gives FallbackResourceManager the CheckableResourceManager query by asking each resource pack in
 * its shadowed list field_110540_a about the path.
 */
package com.prototype.clientfixer.mixin.client.resources;

import com.prototype.clientfixer.interfaces.CheckableResourceManager;

import java.util.List;

import net.minecraft.client.resources.FallbackResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FallbackResourceManager.class)
public class FallbackResourceManager_addHasResource implements CheckableResourceManager {

	@Shadow @Final protected List<IResourcePack> field_110540_a;

	@Override
	public boolean hasResource(ResourceLocation resourcePath) {
		// anyMatch stops at the first pack whose func_110589_b returns true for the path, and an
		// empty pack list yields false.
		return this.field_110540_a.stream().anyMatch(iResourcePack -> iResourcePack.func_110589_b(resourcePath));
	}
}
