/* Stand-in for the minimap's waypoints manager: only the members this mod uses. */
package xaero.common.minimap.waypoints;

import net.minecraft.client.multiplayer.ServerData;

public class WaypointsManager {
    private final ServerData serverData;

    public WaypointsManager(ServerData serverData) { this.serverData = serverData; }

    public String getMainContainer() { return serverData.field_78845_b; }
}
