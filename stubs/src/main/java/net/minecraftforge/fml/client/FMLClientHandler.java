/* Stand-in for FML's client handler: holds the extra server-list data per server entry. */
package net.minecraftforge.fml.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ServerData;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    private final Map<ServerData, ExtendedServerListData> serverDataTag = new HashMap<>();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }
}
