/*
 * Stand-in for FML's per-connection dispatcher: the handshake sets the connection type and the
 * login override dimension; a completed client-side handshake posts the connected event.
 */
package net.minecraftforge.fml.common.network.handshake;

import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketJoinGame;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class NetworkDispatcher {
    public final NetworkManager manager;
    private ConnectionType connectionType;
    private int overrideLoginDim;

    public NetworkDispatcher(NetworkManager manager) {
        this.manager = manager;
    }

    public void handshake(ConnectionType type, int overrideDimension) {
        this.connectionType = type;
        this.overrideLoginDim = overrideDimension;
    }

    public void completeClientSideConnection(ConnectionType type) {
        this.connectionType = type;
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(manager, type.name()));
    }

    public int getOverrideDimension(SPacketJoinGame packetIn) {
        return overrideLoginDim != 0 ? overrideLoginDim : packetIn.getDimension();
    }

    public enum ConnectionType {
        MODDED,
        VANILLA
    }
}
