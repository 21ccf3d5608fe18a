package com.prototype.clientfixer.mixin.xaero.minimap;

import com.prototype.clientfixer.handler.GuiShareWaypointScope;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import xaero.common.minimap.waypoints.WaypointSharing;

/**
 * Asks whether a waypoint is shared globally or nearby instead of the plain yes/no confirmation.
 */
@Mixin(value = WaypointSharing.class, remap = false)
public abstract class WaypointSharing_askShareScope {
    @ModifyArg(
            method = "shareWaypoint",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/Minecraft;func_147108_a(Lnet/minecraft/client/gui/GuiScreen;)V"
            ),
            require = 1
    )
    private GuiScreen shareWaypoint_askShareScope(final GuiScreen confirmation) {
        // The sharing is the confirmation's callback, so the scope screen answers it the same way.
        return new GuiShareWaypointScope((GuiYesNoCallback) (Object) this);
    }
}
