/*
 * Inside WaypointsManager.getMainContainer, replaces the read of ServerData.field_78845_b with
 * BorealisIpFixer.normalizeIp of that same value. getMainContainer therefore works with the
 * normalized string, and require = 1 fails loading if the read is absent.
 */
package com.prototype.clientfixer.mixin.xaero.waypoints;

import com.prototype.clientfixer.BorealisIpFixer;

import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xaero.common.minimap.waypoints.WaypointsManager;

@Mixin(WaypointsManager.class)
public class MixinWaypointsManager_StableServerIp {
    @Redirect(
            method = "getMainContainer",
            at = @At(value = "FIELD", target = "Lnet/minecraft/client/multiplayer/ServerData;field_78845_b:Ljava/lang/String;"),
            remap = false,
            require = 1
    )
    public String getServerIp_transformToStableFormat(ServerData instance) {
        return BorealisIpFixer.normalizeIp(instance.field_78845_b);
    }
}
