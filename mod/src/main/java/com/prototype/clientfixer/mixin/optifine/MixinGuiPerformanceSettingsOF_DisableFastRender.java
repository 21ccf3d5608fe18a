/*
 * Removes the FAST_RENDER entry from OptiFine's performance settings once the class's static
 * initializer has finished. It reads the static enumOptions array by reflection, copies every
 * other element into a new array one shorter, and stores that array back in the field.
 */
package com.prototype.clientfixer.mixin.optifine;

import com.prototype.clientfixer.ClientFixer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import net.optifine.gui.GuiPerformanceSettingsOF;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiPerformanceSettingsOF.class)
public class MixinGuiPerformanceSettingsOF_DisableFastRender {

    @Inject(at = {@At("RETURN")}, method = "<clinit>")
    private static void removeUselessOption(final CallbackInfo ci) throws NoSuchFieldException, IllegalAccessException {
        ClientFixer.logger.info("Trying to remove FAST_RENDER OF option ...");

        // 删除 FAST_RENDER：构造一个长度减一的 enumOptions，跳过 FAST_RENDER 后写回
        Field f = GuiPerformanceSettingsOF.class.getDeclaredField("enumOptions");
        @SuppressWarnings("unchecked")
        Enum<?>[] currentOptions = (Enum<?>[]) f.get(null);
        @SuppressWarnings("unchecked")
        Enum<?>[] newOptions = (Enum<?>[]) Array.newInstance(currentOptions.getClass().getComponentType(), currentOptions.length - 1);
        boolean found = false;
        for (int i = 0; i < currentOptions.length; i++) {
            Enum<?> curr = currentOptions[i];
            if (curr.name().equals("FAST_RENDER")) {
                found = true;
                continue;
            }
            // Reaching the last index without having seen FAST_RENDER means that element has no
            // slot in the shorter array. The method returns before f.set, leaving enumOptions as
            // it was.
            if (i == newOptions.length && !found) {
                // safety
                ClientFixer.logger.error("FAST_RENDER OF option wasn't found");
                return;
            }
            // Example: with five options and FAST_RENDER at index 2, indices 0 and 1 copy straight
            // across, index 2 is skipped, and indices 3 and 4 move to 2 and 3.
            if (found) {
                newOptions[i - 1] = currentOptions[i];
            } else {
                newOptions[i] = currentOptions[i];
            }
        }

        f.set(null, newOptions);
    }
}
