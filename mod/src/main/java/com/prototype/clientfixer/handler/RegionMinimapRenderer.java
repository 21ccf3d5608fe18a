/*
 * Draws region overlays on a Xaero minimap: after the WorldRenderer visibility check it reads
 * zoom, rotation and the player's interpolated position, builds a GL transform centred on the
 * player, and lets WorldRenderer.render2D draw in world coordinates before restoring GL state.
 */
package com.prototype.clientfixer.handler;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;

import su.selleria.regionModuleUtils.WorldRenderer;

import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.render.MinimapRenderer;

public enum RegionMinimapRenderer {
    INSTANCE;

    public void render(
            MinimapRenderer renderer, MinimapProcessor minimap, EntityPlayer renderEntity,
            int viewW, float partial, boolean lockedNorth
    ) {

        if (!WorldRenderer.INSTANCE.shouldRenderOverlay(renderEntity))
            return;

        double zoom = renderer.getZoom();
        // Turns the minimap's render angle into the rotation used below; for example, a render
        // angle of 0 gives 90.
        float angle = (float)(90 - renderer.getRenderAngle(lockedNorth));

        double playerX = minimap.getEntityRadar().getEntityX(renderEntity, partial);
        double playerZ = minimap.getEntityRadar().getEntityZ(renderEntity, partial);

        // The border is divided by zoom so that, once scaled by zoom below, it stays 2 units wide
        // on screen; at zoom 4 it is 0.5 world units.
        float regionBorder = (float)(2 / zoom);

        GlStateManager.func_179094_E();
        // Order matters: scale, then rotate, then translate by the negative player position, so
        // world points are first made relative to the player and only then rotated and zoomed.
        GlStateManager.func_179139_a(zoom, zoom, 1);
        if(!lockedNorth)
            GlStateManager.func_179114_b(-angle, 0,0,1);
        GlStateManager.func_179137_b(-playerX, -playerZ, 0);
        // The texture and depth state changes are limited to the render2D call and are set back
        // afterwards, inside the push/pop pair.
        GlStateManager.func_179090_x();
        GlStateManager.func_179126_j();
        WorldRenderer.INSTANCE.render2D((float)playerX, (float)playerZ, viewW, regionBorder);
        GlStateManager.func_179098_w();
        GlStateManager.func_179097_i();
        GlStateManager.func_179121_F();
    }

}
