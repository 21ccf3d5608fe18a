/* Stand-in for Minecraft's DamageSource: only the members this mod uses. */
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76377_j = new DamageSource();
}
