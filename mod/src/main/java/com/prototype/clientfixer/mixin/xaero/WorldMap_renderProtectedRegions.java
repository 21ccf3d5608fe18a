/*
 * At the start of each MapElementRenderHandler.render call, passes the map scale, camera position,
 * player and screen size to RegionWorldMapRenderer.INSTANCE.render. The injection neither cancels
 * nor changes the return value. Xaero's original render then runs afterwards with the same
 * arguments, drawing over whatever was added here.
 */
package com.prototype.clientfixer.mixin.xaero;

import com.prototype.clientfixer.handler.RegionWorldMapRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.map.element.HoveredMapElementHolder;
import xaero.map.element.MapElementRenderHandler;
import xaero.map.gui.GuiMap;

@Mixin(value = MapElementRenderHandler.class, remap = false)
public abstract class WorldMap_renderProtectedRegions {
    @Inject(
            method = "render",
            at = @At("HEAD")
    )
    public void renderBoxes(
            GuiMap mapScreen,
            double cameraX,
            double cameraZ,
            int width,
            int height,
            double screenSizeBasedScale,
            double scale,
            double mouseX,
            double mouseZ,
            float brightness,
            boolean cave,
            HoveredMapElementHolder<?, ?> oldHovered,
            Minecraft mc,
            float partialTicks,
            ScaledResolution scaledRes,
            CallbackInfoReturnable<HoveredMapElementHolder<?, ?>> cir
    ) {
        // The parameter list must match render's signature for the injector to apply, but only
        // scale, the camera coordinates, mc.field_71439_g and the larger side are used. For
        // example, width 1920 and height 1080 pass 1920.
        RegionWorldMapRenderer.INSTANCE.render(scale, cameraX, cameraZ, mc.field_71439_g, Math.max(width, height));
    }
}
