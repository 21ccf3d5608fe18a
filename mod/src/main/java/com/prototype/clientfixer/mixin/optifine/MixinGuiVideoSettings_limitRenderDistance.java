/*
 * Clamps the RENDER_DISTANCE option to 32 each time the video settings screen's func_73866_w_
 * runs.
 */
package com.prototype.clientfixer.mixin.optifine;

import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.settings.GameSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiVideoSettings.class)
public class MixinGuiVideoSettings_limitRenderDistance {

  /**
   * Caps the maximum of the render distance slider at 32 chunks.
   */
  @Inject(at = {@At("HEAD")}, method = "Lnet/minecraft/client/gui/GuiVideoSettings;func_73866_w_()V")
  public void initGui_limitRenderDistance(CallbackInfo ci) {
    // If func_148267_f returns more than 32, for example 64, func_148263_a is called with 32,
    // while values of 32 or less are left untouched. Injecting at HEAD puts this ahead of the
    // original method body.
    if (GameSettings.Options.RENDER_DISTANCE.func_148267_f() > 32.0f) {
      GameSettings.Options.RENDER_DISTANCE.func_148263_a(32.0f);
    }
  }
}
