/*
 * After each TileEntityChestRenderer constructor returns, reads the current local date and forces
 * the private flag field_147509_j to true inside a window that wraps the year end; outside the
 * window the flag keeps whatever the constructor set.
 */
package com.prototype.clientfixer.mixin.client.renderer.tileentity;

import java.util.Calendar;

import net.minecraft.client.renderer.tileentity.TileEntityChestRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TileEntityChestRenderer.class)
public class MixinTileEntityChestRenderer_longerXmas {

    @Shadow private boolean field_147509_j;

    @Inject(at = @At("RETURN"), method = "<init>")
    public void enableOnNewYear(CallbackInfo ci)
    {
        // Calendar.MONTH counts from zero, so +1 gives 1..12; for example, month index 11 with
        // DATE 25 passes the first test, and the check runs only once per renderer instance.
        Calendar calendar = Calendar.getInstance();

        if (calendar.get(Calendar.MONTH) + 1 == 12 && calendar.get(Calendar.DATE) >= 24) {
            this.field_147509_j = true;
        }
        if (calendar.get(Calendar.MONTH) + 1 == 1 && calendar.get(Calendar.DATE) <= 12) {
            this.field_147509_j = true;
        }
    }

}
