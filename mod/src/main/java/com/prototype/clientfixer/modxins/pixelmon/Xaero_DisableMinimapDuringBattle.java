/*
 * Skips MinimapInterfaceInstance.render whenever Minecraft's field_71462_r screen is exactly the
 * GuiBattle class. That class is looked up by name once, in the static initializer.
 */
package com.prototype.clientfixer.modxins.pixelmon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.minimap.MinimapInterfaceInstance;

@Mixin(value = MinimapInterfaceInstance.class, remap = false)
public class Xaero_DisableMinimapDuringBattle {

    private static final Class<?> borexins$guiBattle;

    static {
        try {
            // If GuiBattle cannot be found, the RuntimeException fails initialization of this
            // mixin class, and the minimap render hook goes with it.
            borexins$guiBattle = Class.forName("com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Inject(
            method = "render",
            at = @At("HEAD"),
            cancellable = true
    )
    public void render(int width, int height, ScaledResolution scaledRes, float partial, CallbackInfo ci) {
        // Uses exact class equality, so a subclass of GuiBattle does not stop rendering. A null
        // screen never cancels.
        if (Minecraft.func_71410_x().field_71462_r != null && Minecraft.func_71410_x().field_71462_r.getClass() == borexins$guiBattle) {
            ci.cancel();
        }
    }
}
