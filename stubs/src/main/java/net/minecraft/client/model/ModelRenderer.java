/* Stand-in for Minecraft's ModelRenderer: compiling takes a display list. */
package net.minecraft.client.model;

import net.minecraft.client.renderer.GLAllocation;

public class ModelRenderer {
    private int displayList;

    public void func_78788_d(float scale) { displayList = GLAllocation.func_74526_a(1); }
}
