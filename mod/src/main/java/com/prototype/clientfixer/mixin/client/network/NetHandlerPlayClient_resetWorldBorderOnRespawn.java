/*
 * After the client handles a respawn packet, resets the current world's border to the values of a
 * freshly constructed WorldBorder, so no border settings from before the respawn remain.
 */
package com.prototype.clientfixer.mixin.client.network;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.play.server.SPacketRespawn;
import net.minecraft.network.play.server.SPacketWorldBorder;
import net.minecraft.world.border.WorldBorder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NetHandlerPlayClient.class)
public abstract class NetHandlerPlayClient_resetWorldBorderOnRespawn {
    @Shadow
    private WorldClient field_147300_g;

    @Inject(method = "func_147280_a(Lnet/minecraft/network/play/server/SPacketRespawn;)V", at = @At("TAIL"))
    private void resetWorldBorder(SPacketRespawn packetIn, CallbackInfo ci) {
        // Reuses the packet's INITIALIZE path: building it from a new WorldBorder captures default
        // values, and func_179788_a then writes them into the border returned by the world.
        new SPacketWorldBorder(new WorldBorder(), SPacketWorldBorder.Action.INITIALIZE)
                .func_179788_a(this.field_147300_g.func_175723_af());
    }
}
