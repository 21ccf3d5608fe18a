/*
 * Keeps Forge's mod discovery from adding candidates whose mod container FixerCoreMod.shouldSkip
 * accepts. The check runs before addCandidate's own body, and cancelling means that candidate is
 * never added.
 */
package com.prototype.clientfixer.mixin.minecraftforge;

import com.prototype.clientfixer.FixerCoreMod;

import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.discovery.ModCandidate;
import net.minecraftforge.fml.common.discovery.ModDiscoverer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ModDiscoverer.class, remap = false)
public class MixinModDiscoverer {

  // 让Forge跳过已经被 CoreMod 注册过的Mod
  @Inject(at = @At("HEAD"), cancellable = true, method = "addCandidate")
  private void onCandidateAdded(ModCandidate cand, CallbackInfo ci) {
    // When shouldSkip returns false, nothing is logged and the original addCandidate runs
    // unchanged.
    if (FixerCoreMod.shouldSkip(cand.getModContainer())) {
      FMLLog.log.info("Skipping mod {} as it's already handled by coremod", cand.getModContainer());
      ci.cancel();
    }
  }
}
