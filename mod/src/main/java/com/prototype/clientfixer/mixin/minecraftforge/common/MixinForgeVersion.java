/*
 * Replaces ForgeVersion.getVersion so that every call returns the same string without running the
 * original body.
 */
package com.prototype.clientfixer.mixin.minecraftforge.common;

import net.minecraftforge.common.ForgeVersion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ForgeVersion.class, remap = false)
public class MixinForgeVersion {

  // 始终报告固定的Forge版本号
  @Inject(at = @At("HEAD"), cancellable = true, method = "getVersion")
  private static void inject_at_head_getVersion(CallbackInfoReturnable<String> cir) {
    // The format produces "14.23.5.2855". Setting a return value at HEAD cancels the method, so
    // nothing after this point in getVersion executes.
    cir.setReturnValue(String.format("%d.%d.%d.%d", 14, 23, 5, 2855));
  }
}
