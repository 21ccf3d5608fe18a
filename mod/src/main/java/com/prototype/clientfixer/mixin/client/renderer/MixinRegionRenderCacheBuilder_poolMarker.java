/*
 * Records a builder's pool tier in a field added to the RegionRenderCacheBuilder itself, read and
 * written through ILargePoolMarker.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import com.prototype.clientfixer.interfaces.ILargePoolMarker;

import net.minecraft.client.renderer.RegionRenderCacheBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Marks each RegionRenderCacheBuilder as small or large pool member.
 * Implements ILargePoolMarker directly on RegionRenderCacheBuilder.
 */
@Mixin(RegionRenderCacheBuilder.class)
public class MixinRegionRenderCacheBuilder_poolMarker implements ILargePoolMarker {

	/**
	 * The field starts false, so a builder counts as a small-pool member until the setter is
	 * called with true.
	 */
	@Unique
	private boolean clientFixer$largePoolMember = false;

	@Override
	public boolean clientFixer$isLargePoolMember() {
		return this.clientFixer$largePoolMember;
	}

	@Override
	public void clientFixer$setLargePoolMember(boolean large) {
		this.clientFixer$largePoolMember = large;
	}
}
