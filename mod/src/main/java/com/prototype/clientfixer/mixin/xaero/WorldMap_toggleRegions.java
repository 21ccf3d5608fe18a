/*
 * After GuiMap.func_73866_w_ returns, adds one 20 by 20 textured button to the map screen.
 * Pressing it calls RegionWorldMapRenderer.INSTANCE.toggle(), and it supplies a translated
 * CursorBox as its tooltip. Extending GuiScreen gives the mixin the screen's field_146294_l and
 * field_146295_m for placing the button.
 */
package com.prototype.clientfixer.mixin.xaero;

import com.prototype.clientfixer.handler.RegionWorldMapRenderer;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextComponentTranslation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.map.WorldMap;
import xaero.map.gui.CursorBox;
import xaero.map.gui.GuiMap;
import xaero.map.gui.GuiTexturedButton;

@Mixin(GuiMap.class)
public abstract class WorldMap_toggleRegions extends GuiScreen {

    /**
     * Bound to GuiMap's own addGuiButton at runtime. The abstract declaration only lets this mixin
     * call it.
     */
    @Shadow public abstract void addGuiButton(GuiButton button);

    @Inject(
            method = "Lxaero/map/gui/GuiMap;func_73866_w_()V",
            at = @At(value = "RETURN")
    )
    public void init_addRegionToggle(CallbackInfo ci) {
        // Built once per init, so the tooltip supplier below hands back the same CursorBox every
        // time it is asked.
        CursorBox toggleRegionTooltip = new CursorBox(new TextComponentTranslation("gui.borealis.toggle_regions"));
        // The position is offset from the screen fields. With field_146294_l 854 and
        // field_146295_m 480, the first two arguments become 834 and 320.
        GuiButton toggleRegionDisplay = new GuiTexturedButton(
                field_146294_l - 20,
                field_146295_m - 160,
                20,
                20,
                229,
                32,
                16,
                16,
                WorldMap.guiTextures,
                btn -> RegionWorldMapRenderer.INSTANCE.toggle(),
                () -> toggleRegionTooltip
        );
        // Runs at RETURN, so the button is added after everything the original init added.
        addGuiButton(toggleRegionDisplay);
    }
}
