/* Stand-in for Minecraft's Material: only the members this mod uses. */
package net.minecraft.block.material;

public class Material {
    public static final Material field_151585_k = new Material();
    public static final Material field_151582_l = new Material();
}
