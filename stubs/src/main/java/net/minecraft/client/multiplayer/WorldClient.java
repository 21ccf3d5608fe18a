/* Stand-in for Minecraft's WorldClient: only the members this mod uses. */
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient() {
        super(true);
    }
}
