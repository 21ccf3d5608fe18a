/*
 * Mixin accessor that returns RegionRenderCacheBuilder's private field_179040_a array itself, not
 * a copy, so writing an element replaces that builder's own BufferBuilder entry.
 */
package com.prototype.clientfixer.mixin.client.renderer.accessor;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.RegionRenderCacheBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RegionRenderCacheBuilder.class)
public interface RegionRenderCacheBuilderAccessor {

    @Accessor("field_179040_a")
    BufferBuilder[] clientFixer$getWorldRenderers();
}
