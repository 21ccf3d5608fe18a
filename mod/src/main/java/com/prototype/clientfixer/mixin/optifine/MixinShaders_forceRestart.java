/*
 * Overwrites OptiFine's Shaders.setShaderPack so it no longer changes the pack itself. Instead it
 * builds a GuiYesNo whose callback is a ChangeShadersAndRestart made from field_71462_r and the
 * requested name, and passes it to func_147108_a.
 */
package com.prototype.clientfixer.mixin.optifine;

import com.prototype.clientfixer.handler.ChangeShadersAndRestart;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.resources.I18n;
import net.optifine.shaders.Shaders;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Asks the player to restart the game when changing shaders.
 */
@Mixin(value = Shaders.class, remap = false)
public class MixinShaders_forceRestart {

    @Overwrite
    public static void setShaderPack(String newShaderName) {
        // The title and message come from the shaders.mustRestart and shaders.mustRestartDesc
        // translation keys. 0 is the id the GuiYesNo hands back to its callback.
        Minecraft.func_71410_x().func_147108_a(new GuiYesNo(new ChangeShadersAndRestart(Minecraft.func_71410_x().field_71462_r, newShaderName), I18n.func_135052_a("shaders.mustRestart"),  I18n.func_135052_a("shaders.mustRestartDesc"), 0));


    }
}
