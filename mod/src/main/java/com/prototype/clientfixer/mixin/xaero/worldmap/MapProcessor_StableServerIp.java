/*
 * Inside MapProcessor.getMainId, replaces the read of ServerData.field_78845_b with
 * BorealisIpFixer.normalizeIp of that value. This matches the waypoint mixin, so both Xaero mods
 * derive ids from the same normalized string.
 */
package com.prototype.clientfixer.mixin.xaero.worldmap;

import com.prototype.clientfixer.BorealisIpFixer;

import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.map.MapProcessor;

@Mixin(MapProcessor.class)
public class MapProcessor_StableServerIp {
    @Redirect(
            method = "getMainId",
            at = @At(value = "FIELD", target = "Lnet/minecraft/client/multiplayer/ServerData;field_78845_b:Ljava/lang/String;"),
            remap = false,
            require = 1
    )
    public String getServerIp_transformToStableFormat(ServerData instance) {
        return BorealisIpFixer.normalizeIp(instance.field_78845_b);
    }
}
