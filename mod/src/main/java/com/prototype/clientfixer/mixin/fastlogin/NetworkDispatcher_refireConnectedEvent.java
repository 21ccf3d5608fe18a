/*
 * Posts a Forge ClientConnectedToServerEvent when a join-game packet arrives without
 * completeClientSideConnection having run since the previous one. completeClientSideConnection
 * sets a per-dispatcher flag at its start, and getOverrideDimension, which receives the join-game
 * packet, checks and then clears it. The event is built from the dispatcher's manager and the
 * connection type's name.
 */
package com.prototype.clientfixer.mixin.fastlogin;

import com.prototype.clientfixer.ClientFixer;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketJoinGame;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.handshake.NetworkDispatcher;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = NetworkDispatcher.class, remap = false)
public abstract class NetworkDispatcher_refireConnectedEvent {

    @Shadow
    @Final
    public NetworkManager manager;

    @Shadow
    private NetworkDispatcher.ConnectionType connectionType;

    /**
     * Volatile makes a write on one thread visible to a later read on another.
     */
    @Unique
    private volatile boolean borealis$connectedSinceJoinGame;

    @Inject(method = "completeClientSideConnection", at = @At("HEAD"), require = 1)
    private void markConnected(final NetworkDispatcher.ConnectionType type, final CallbackInfo ci) {
        this.borealis$connectedSinceJoinGame = true;
    }

    @Inject(method = "getOverrideDimension", at = @At("HEAD"), require = 1)
    private void postConnectedIfHandshakeSkipped(final SPacketJoinGame packetIn, final CallbackInfoReturnable<Integer> cir) {
        // With a null connection type there is no name to put in the event, so nothing is posted.
        if (!this.borealis$connectedSinceJoinGame && this.connectionType != null) {
            ClientFixer.logger.debug("JoinGame without a handshake, posting ClientConnectedToServerEvent ({})", this.connectionType);
            MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(this.manager, this.connectionType.name()));
        }
        // Cleared on every call, so each join-game needs its own completeClientSideConnection to
        // count as connected; without this one handshake would suppress the event for all later
        // join-games.
        this.borealis$connectedSinceJoinGame = false;
    }

}
