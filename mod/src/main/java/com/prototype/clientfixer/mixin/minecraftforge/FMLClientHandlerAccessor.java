/*
 * Exposes FMLClientHandler's private serverDataTag map, keyed by ServerData with
 * ExtendedServerListData values, through a generated getter reached by casting the handler to this
 * interface.
 */
package com.prototype.clientfixer.mixin.minecraftforge;

import java.util.Map;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraftforge.fml.client.ExtendedServerListData;
import net.minecraftforge.fml.client.FMLClientHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = FMLClientHandler.class, remap = false)
public interface FMLClientHandlerAccessor {

    @Accessor
    Map<ServerData, ExtendedServerListData> getServerDataTag();

}
