/*
 * Reorders the GuiLanguage$List language codes so five fixed codes come first, and draws those
 * entries in a different colour. The constructor hook edits the shadowed list after the target has
 * filled it. At the head of each slot draw, a static flag records whether the slot index is among
 * the first five. The redirected centred-string draw then reads that flag to swap the colour, so
 * the two hooks depend on running in that order within one draw call.
 */
package com.prototype.clientfixer.mixin.client.gui;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiLanguage;
import net.minecraft.client.gui.GuiSlot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 将常用语言移动到顶部
 * 添加{@link net.minecraft.util.text.TextFormatting#GOLD 颜色}
 */
@Mixin(targets = "net/minecraft/client/gui/GuiLanguage$List")
public abstract class MixinGuiLanguage$List_commonLanguagesAtTop extends GuiSlot {
    @Shadow
    @Final
    private List<String> field_148176_l;

    @Unique
    private static final List<String> borealis$commonLanguages = Lists.newArrayList("en_us", "ru_ru", "uk_ua", "be_by", "pl_pl");
    /**
     * Static and shared by all list instances, so the flag only holds meaning between the HEAD
     * hook and the redirect of the same draw call.
     */
    private static boolean borealis$doChangeColor;

    public MixinGuiLanguage$List_commonLanguagesAtTop(Minecraft mcIn, int width, int height, int topIn, int bottomIn, int slotHeightIn) {
        super(mcIn, width, height, topIn, bottomIn, slotHeightIn);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    public void orderLanguages(GuiLanguage this$0, Minecraft mcIn, CallbackInfo ci) {
        // Removing the codes first keeps them from appearing twice once they are reinserted.
        field_148176_l.removeAll(borealis$commonLanguages);
        // addAll inserts all five codes whether or not removeAll found them, so slots 0 to 4 are
        // always these codes in this order.
        field_148176_l.addAll(0, borealis$commonLanguages);
    }

    // 前几个槽位就是常用语言
    @Inject(method = "Lnet/minecraft/client/gui/GuiLanguage$List;func_192637_a(IIIIIIF)V", at = @At("HEAD"))
    protected void onDrawSlot_changeColorDetection(int id, int p_192637_2_, int p_192637_3_, int p_192637_4_, int mouseXIn, int mouseYIn, float partialTicks, CallbackInfo ci) {
        // Slot ids 0 to 4 match the inserted codes; id 5 and above keep the caller's colour.
        borealis$doChangeColor = id < borealis$commonLanguages.size();
    }
    @Redirect(method = "Lnet/minecraft/client/gui/GuiLanguage$List;func_192637_a(IIIIIIF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiLanguage;func_73732_a(Lnet/minecraft/client/gui/FontRenderer;Ljava/lang/String;III)V"))
    protected void onDrawSlot_changeColor(GuiLanguage gui, FontRenderer fr, String str, int slotCenterX, int slotCenterY, int colorCode) {
        if (borealis$doChangeColor) {
            // The colour is the font renderer's value for formatting char '6', which the class
            // note ties to GOLD.
            colorCode = fr.func_175064_b('6');
        }
        gui.func_73732_a(fr, str, slotCenterX, slotCenterY, colorCode);
    }
}
