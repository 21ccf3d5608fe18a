/*
 * Wraps the handler call in channelRead0 so that, while a received packet is processed,
 * InboundPacketOrigin reports this connection as the origin, and whatever was there before is put
 * back afterwards.
 */
package com.prototype.clientfixer.mixin.network;

import com.prototype.clientfixer.network.InboundPacketOrigin;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes this connection the current InboundPacketOrigin while it hands a packet to its handler.
 */
@Mixin(NetworkManager.class)
public abstract class NetworkManager_trackInboundPacketOrigin {

    @Redirect(
            method = "channelRead0(Lio/netty/channel/ChannelHandlerContext;Lnet/minecraft/network/Packet;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/network/Packet;processPacket(Ljava/lang/Object;)V"
            )
    )
    private void clientFixer$processAsOrigin(final Packet<Object> packet, final Object handler) {
        // The value swap returns is kept so that processing nested inside another connection's
        // packet restores that outer connection instead of clearing it.
        final NetworkManager previous = InboundPacketOrigin.swap((NetworkManager) (Object) this);
        try {
            packet.processPacket(handler);
        } finally {
            // In finally, so an exception thrown by the handler still restores the previous origin
            // and does not leave this connection set.
            InboundPacketOrigin.swap(previous);
        }
    }

}
