/* Stand-in for Minecraft's RecipeBook: only the members this mod uses. */
package net.minecraft.stats;

public class RecipeBook {
    public boolean guiOpen = true;
    public boolean filteringCraftable = true;

    public void func_192813_a(boolean open) { guiOpen = open; }

    public void func_192810_b(boolean filtering) { filteringCraftable = filtering; }
}
