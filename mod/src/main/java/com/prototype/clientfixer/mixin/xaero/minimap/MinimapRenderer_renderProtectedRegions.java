/*
 * Hooks the end of the minimap's drawMap and passes the same minimap, player, view width, partial
 * ticks and north lock on to RegionMinimapRenderer.INSTANCE, so the region drawing follows the
 * map's own view.
 */
package com.prototype.clientfixer.mixin.xaero.minimap;

import com.prototype.clientfixer.handler.RegionMinimapRenderer;

import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.render.MinimapRenderer;

/**
 * Draws protected regions on the minimap once the map itself is drawn, so they lie over it.
 */
@Mixin(value = MinimapRenderer.class, remap = false)
public abstract class MinimapRenderer_renderProtectedRegions {
    /**
     * TAIL runs the hook just before drawMap returns, and require = 1 makes the mixin fail to
     * apply, rather than silently skip, if that target is not found.
     */
    @Inject(
            method = "drawMap",
            at = @At("TAIL"),
            require = 1
    )
    public void renderBoxes(
            MinimapProcessor minimap,
            EntityPlayer player,
            int viewW,
            float partial,
            boolean lockedNorth,
            CallbackInfo ci
    ) {
        // The cast through Object is needed because the mixin class is not declared as
        // MinimapRenderer, though at runtime this is the renderer instance.
        RegionMinimapRenderer.INSTANCE.render((MinimapRenderer) (Object) this, minimap, player, viewW, partial, lockedNorth);
    }
}
