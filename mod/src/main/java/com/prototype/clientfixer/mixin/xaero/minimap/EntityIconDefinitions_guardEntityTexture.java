/*
 * Replaces the getEntityTexture call inside EntityIconDefinitions.buildVariantIdString with
 * RadarEntityTextures.getEntityTexture, given the same renderer and entity, so the texture used to
 * build the variant id comes from that handler.
 */
package com.prototype.clientfixer.mixin.xaero.minimap;

import com.prototype.clientfixer.handler.xaero.RadarEntityTextures;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.common.minimap.render.radar.EntityIconDefinitions;

@Mixin(value = EntityIconDefinitions.class, remap = false)
public abstract class EntityIconDefinitions_guardEntityTexture {

    /**
     * The handler is static and takes only the renderer and entity because the target is a static
     * call; its parameters and return type must match that call, and require = 1 fails loading if
     * none is found.
     */
    @Redirect(
            method = "buildVariantIdString",
            at = @At(
                    value = "INVOKE",
                    target = "Lxaero/common/minimap/render/radar/EntityIconDefinitions;getEntityTexture(Lnet/minecraft/client/renderer/entity/Render;Lnet/minecraft/entity/Entity;)Lnet/minecraft/util/ResourceLocation;"
            ),
            require = 1
    )
    private static ResourceLocation buildVariantIdString_survivingEntityTexture(final Render entityRenderer, final Entity entity) {
        return RadarEntityTextures.getEntityTexture(entityRenderer, entity);
    }

}
