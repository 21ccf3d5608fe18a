/*
 * Overwrites func_148822_b so it returns the static flag field_148823_f and nothing else.
 */
package com.prototype.clientfixer.mixin.client.renderer;

import net.minecraft.client.renderer.OpenGlHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(OpenGlHelper.class)
public class MixinOpenGlHelper_AlwaysEnableFbo {
    @Shadow public static boolean field_148823_f;

    /**
     * @reason always enable frame buffer
     */
    @Overwrite
    public static boolean func_148822_b() {
        // The flag is public and static, so any code that sets it changes what this method reports
        // from then on.
        return field_148823_f;
    }
}
