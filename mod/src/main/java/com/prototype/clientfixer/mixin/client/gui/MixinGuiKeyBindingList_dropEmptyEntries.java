/*
 * Strips null slots from the key binding list's entry array right after construction, so every
 * later access to field_148190_m sees only real entries.
 */
package com.prototype.clientfixer.mixin.client.gui;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.gui.GuiKeyBindingList;
import net.minecraft.client.gui.GuiListExtended;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiKeyBindingList.class)
public class MixinGuiKeyBindingList_dropEmptyEntries {
    /**
     * Mutable lets the injection reassign this final array.
     */
    @Shadow
    @Mutable
    @Final
    private GuiListExtended.IGuiListEntry[] field_148190_m;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void dropEmptyEntries(GuiControls controls, Minecraft mc, CallbackInfo ci) {
        // Builds a new, possibly shorter array that keeps the surviving entries in their original
        // order. With no nulls the contents are unchanged, but the field still points to a new
        // array instance.
        field_148190_m = Arrays.stream(field_148190_m)
                .filter(Objects::nonNull)
                .toArray(GuiListExtended.IGuiListEntry[]::new);
    }
}
