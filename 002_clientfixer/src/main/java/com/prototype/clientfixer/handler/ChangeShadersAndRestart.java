package com.prototype.clientfixer.handler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.optifine.shaders.Shaders;
import net.optifine.shaders.config.EnumShaderOption;

/**
 * The yes/no answer alone decides the outcome; the id is ignored.
 */
public class ChangeShadersAndRestart implements GuiYesNoCallback {
    private final String newShaderName;
    private final GuiScreen previousScreen;

    public ChangeShadersAndRestart(GuiScreen previousScreen, String newShaderName) {
        this.newShaderName = newShaderName;
        this.previousScreen = previousScreen;
    }

    @Override
    public void func_73878_a(boolean result, int id) {
        if (!result) {
            Minecraft.func_71410_x().func_147108_a(previousScreen);
        } else {
            // The shader pack name is stored and saved before the final call, so the choice is on
            // disk before the client acts on it.
            Shaders.currentShaderName = newShaderName;
            Shaders.shadersConfig.setProperty(EnumShaderOption.SHADER_PACK.getPropertyKey(), newShaderName);
            Shaders.storeConfig();
            Minecraft.func_71410_x().func_71400_g();
        }
    }
}
