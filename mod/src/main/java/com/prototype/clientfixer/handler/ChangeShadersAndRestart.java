/*
 * Callback for a yes/no confirmation screen: a "no" answer puts back the screen that was showing
 * before, while "yes" switches OptiFine's shader pack to the given name, saves the shader
 * configuration and then calls func_71400_g on the client.
 */
package com.prototype.clientfixer.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.optifine.shaders.Shaders;
import net.optifine.shaders.config.EnumShaderOption;

public class ChangeShadersAndRestart implements GuiYesNoCallback {
    private final String newShaderName;
    private final GuiScreen previousScreen;

    public ChangeShadersAndRestart(GuiScreen previousScreen, String newShaderName) {
        this.newShaderName = newShaderName;
        this.previousScreen =previousScreen;
    }

    @Override
    public void func_73878_a(boolean result, int id) {
        if(!result) {
            Minecraft.func_71410_x().func_147108_a(previousScreen);
            return;
        }

        // Both the in-memory name and the stored property are set, and storeConfig runs before
        // func_71400_g, so the choice is written out before the client acts on it.
        Shaders.currentShaderName = newShaderName;
        Shaders.shadersConfig.setProperty(EnumShaderOption.SHADER_PACK.getPropertyKey(), newShaderName);
        Shaders.storeConfig();
        Minecraft.func_71410_x().func_71400_g();

    }
}
