/*
 * Prefixes the biome name read inside GuiOverlayDebug's call() with the AQUA formatting code, so
 * the name shows coloured in the debug overlay.
 */
package com.prototype.clientfixer.mixin.client.gui;

import net.minecraft.client.gui.GuiOverlayDebug;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 将生物群系名称高亮显示（{@link net.minecraft.util.text.TextFormatting#AQUA 颜色}）
 */
@Mixin(GuiOverlayDebug.class)
public abstract class MixinGuiOverlayDebug {

    @Redirect(method = "Lnet/minecraft/client/gui/GuiOverlayDebug;call()Ljava/util/List;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/biome/Biome;func_185359_l()Ljava/lang/String;"))
    public String colorizeBiomeName(Biome biome) {
        // Only the returned string gains the prefix; the Biome itself is untouched.
        return String.valueOf(TextFormatting.AQUA) + biome.func_185359_l();
    }

}
