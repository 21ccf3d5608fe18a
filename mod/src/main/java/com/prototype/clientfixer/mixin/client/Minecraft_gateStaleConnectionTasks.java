/*
 * Every task handed to Minecraft's func_152343_a scheduling method is replaced by whatever
 * InboundPacketOrigin.bindToOrigin returns for it. The swap happens before the method body sees
 * the task, so all scheduled work goes through that call.
 */
package com.prototype.clientfixer.mixin.client;

import com.prototype.clientfixer.network.InboundPacketOrigin;

import java.util.concurrent.Callable;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Minecraft.class)
public class Minecraft_gateStaleConnectionTasks {
    /**
     * Index 1 is the first parameter, since slot 0 holds this. argsOnly restricts matching to
     * parameters, and HEAD means the replaced Callable is the one the method queues.
     */
    @ModifyVariable(
            method = "func_152343_a(Ljava/util/concurrent/Callable;)Lcom/google/common/util/concurrent/ListenableFuture;",
            at = @At("HEAD"),
            argsOnly = true,
            index = 1)
    private Callable<?> addScheduledTask_gateStaleConnectionTasks(Callable<?> task) {
        return InboundPacketOrigin.bindToOrigin(task);
    }
}
