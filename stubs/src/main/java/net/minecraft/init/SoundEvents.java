/* Stand-in for Minecraft's SoundEvents: only the members this mod uses. */
package net.minecraft.init;

import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187754_de = new SoundEvent();
    public static final SoundEvent LIGHTNING_IMPACT = new SoundEvent();
}
