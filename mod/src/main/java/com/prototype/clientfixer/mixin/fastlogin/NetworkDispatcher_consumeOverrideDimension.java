/*
 * Resets the dispatcher's overrideLoginDim to 0 each time getOverrideDimension returns, so a
 * stored override is used by one join-game packet only.
 */
package com.prototype.clientfixer.mixin.fastlogin;

import net.minecraft.network.play.server.SPacketJoinGame;
import net.minecraftforge.fml.common.network.handshake.NetworkDispatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = NetworkDispatcher.class, remap = false)
public abstract class NetworkDispatcher_consumeOverrideDimension {

    @Shadow
    private int overrideLoginDim;

    /**
     * Injecting at RETURN leaves the value already returned to the caller unchanged; only later
     * calls see 0, and require = 1 fails loading if the method is absent.
     */
    @Inject(method = "getOverrideDimension", at = @At("RETURN"), require = 1)
    private void consumeOverrideDimension(final SPacketJoinGame packetIn, final CallbackInfoReturnable<Integer> cir) {
        this.overrideLoginDim = 0;
    }

}
