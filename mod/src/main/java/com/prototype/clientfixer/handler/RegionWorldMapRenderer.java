/*
 * Draws region overlays on the world map centred on the camera position; a flag held by the enum
 * singleton, and so shared by every caller, can turn this drawing off.
 */
package com.prototype.clientfixer.handler;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;

import su.selleria.regionModuleUtils.WorldRenderer;

public enum RegionWorldMapRenderer {
    INSTANCE;
    private boolean shouldRender=true;
    public void render(
            double zoom, double cameraX, double cameraZ, EntityPlayer renderEntity, int viewW
    ) {

        if(!shouldRender)
            return;

        // As on the minimap, dividing by zoom keeps the border width steady on screen; zoom 0.5
        // gives a border of 4.
        float regionBorder = (float)(2 / zoom);

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(-cameraX, -cameraZ, -990);
        GlStateManager.func_179090_x();
        GlStateManager.func_179141_d();
        WorldRenderer.INSTANCE.render2D((float)cameraX, (float)cameraZ, viewW, regionBorder);
        GlStateManager.func_179118_c();
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }

    /**
     * Each call flips the flag, so two calls restore the previous state; drawing starts switched
     * on.
     */
    public void toggle(){
        shouldRender=!shouldRender;
    }

}
