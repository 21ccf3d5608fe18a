/*
 * Makes func_152349_b always return false, ignoring Minecraft's own result.
 */
package com.prototype.clientfixer.mixin.client;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(Minecraft.class)
public class Minecraft_AlwaysDisableUnicode {
    @Overwrite
    public boolean func_152349_b() {
        return false;
    }
}
