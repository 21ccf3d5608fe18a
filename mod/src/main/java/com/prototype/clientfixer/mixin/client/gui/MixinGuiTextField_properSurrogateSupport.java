/*
 * Keeps cursor moves, selection and deletion in GuiTextField from splitting a UTF-16 surrogate
 * pair in the shadowed text field_146216_j. A shared helper nudges a proposed position off a low
 * surrogate; it backs both the cursor redirect in func_146190_e and the argument of func_146199_i.
 * The delete hook on func_146175_b widens the count by one when the character at cursor plus count
 * is a low surrogate.
 */
package com.prototype.clientfixer.mixin.client.gui;

import net.minecraft.client.gui.GuiTextField;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * 对代理项中的字符做出更好的光标导航、更新和删除处理。
 * 三个具体修复:
 * 1. CompletedSurrogatePairOnNavigation ({@link net.minecraft.util.math.MathHelper#func_76125_a(int, int, int)})。
 * 2. CompletedSurrogatePairOnSelectingByDrag.
 * 3. NotReservedSurrogatePairOnDeleteFromCursor ({@link GuiTextField#func_146175_b(int)}).
 * **/
 @Mixin(GuiTextField.class)
public class MixinGuiTextField_properSurrogateSupport {
    @Shadow
    private String field_146216_j;

    @Shadow
    private int field_146224_r;

    @Shadow
    private int field_146223_s;

    @Unique
    private int borealis$updatePos(int prevPos, int newPos, int maxPos) {
        // Both bounds return before charAt, so the lookup below only runs when newPos lies
        // strictly between 0 and maxPos.
        if (newPos <= 0) {
            return 0;
        }

        if (newPos >= maxPos) {
            return maxPos;
        }

        char c = field_146216_j.charAt(newPos);
        if (!Character.isLowSurrogate(c)) {
            return newPos;
        }

        // Example: with a pair at indices 2 and 3, moving from 4 to 3 gives diff -1, so the result
        // is 2, before the pair. Moving from 2 to 3 gives diff 1, so the result is 4, after it.
        int diff = newPos - prevPos;
        return diff == -1 ? newPos - 1 : newPos + 1;
    }

    @Redirect(method = "Lnet/minecraft/client/gui/GuiTextField;func_146190_e(I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/math/MathHelper;func_76125_a(III)I"))
    public int updateCursorPosition(int newPos, int min, int max) {
        // The min argument is ignored because the helper already clamps at 0; prevPos is the
        // current cursor field_146224_r.
        return borealis$updatePos(field_146224_r, newPos, max);
    }

    @ModifyVariable(method = "Lnet/minecraft/client/gui/GuiTextField;func_146199_i(I)V", at = @At("HEAD"), argsOnly = true)
    public int updateSelectionPosition(int newPos) {
        // The upper bound is the full text length and the previous position is the shadowed
        // field_146223_s.
        return borealis$updatePos(field_146223_s, newPos, field_146216_j.length());
    }

    @ModifyVariable(method = "Lnet/minecraft/client/gui/GuiTextField;func_146175_b(I)V", at = @At("HEAD"), argsOnly = true)
    public int deleteSurrogatesFromCursor(int count) {
        // These guards return count unchanged when the text is empty or when cursor plus count
        // falls outside 0 to length-1, which keeps the charAt calls below in range.
        if (field_146216_j.isEmpty()) {
            return count;
        }

        if (field_146216_j.length() <= field_146224_r + count) {
            return count;
        }

        if (field_146224_r + count < 0) {
            return count;
        }

        // Example: with the cursor at 1 before a pair at 1 and 2, count 1 hits a low surrogate at
        // 2, so 2 is returned and both halves are deleted.
        if (count > 0 && Character.isLowSurrogate(field_146216_j.charAt(field_146224_r + count))) {
            return count + 1;
        }

        // Example: with the cursor at 3 after a pair at 1 and 2, count -1 hits index 2, so -2
        // removes both halves.
        if (count < 0 && Character.isLowSurrogate(field_146216_j.charAt(field_146224_r + count))) {
            return count - 1;
        }

        return count;
    }
}
