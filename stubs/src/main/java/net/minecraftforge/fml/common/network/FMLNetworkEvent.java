/* Stand-in for FML's network events. */
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetworkManager;
import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {
    /**
     * Lacks FML's isLocal field for local connections.
     */
    public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
        public final NetworkManager manager;
        public final String connectionType;

        public ClientConnectedToServerEvent(NetworkManager manager, String connectionType) {
            this.manager = manager;
            this.connectionType = connectionType;
        }
    }
}
