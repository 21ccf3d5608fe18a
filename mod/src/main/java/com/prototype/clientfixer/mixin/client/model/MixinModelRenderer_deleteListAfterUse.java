/*
 * Ties each GL display list that ModelRenderer's func_78788_d allocates to the renderer instance
 * through a shared Cleaner. Any previous registration is cleaned before allocating again, and the
 * new one runs DeallocateListAndWarn once the renderer becomes unreachable.
 */
package com.prototype.clientfixer.mixin.client.model;

import com.prototype.clientfixer.handler.DeallocateListAndWarn;

import java.lang.ref.Cleaner;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GLAllocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * GL列表内存泄漏保护，参见{@link ModelRenderer#func_78788_d}。
 */
@Mixin(ModelRenderer.class)
public class MixinModelRenderer_deleteListAfterUse {
    /**
     * One static Cleaner, and so one cleanup thread, serves every ModelRenderer.
     */
    private static final Cleaner borealis$cleaner = Cleaner.create();
	
    @SuppressWarnings("unused")
    private RuntimeException borealis$createdAt;
    private Cleaner.Cleanable borealis$cleanable;

    @Redirect(method = "Lnet/minecraft/client/model/ModelRenderer;func_78788_d(F)V",
            at = @At(value = "INVOKE",target = "Lnet/minecraft/client/renderer/GLAllocation;func_74526_a(I)I"))
    public int newModel_trackForDeletion(int amount) {
        // Running the previous cleanable releases the list from an earlier call before it is
        // replaced. clean() runs its action at most once, so a later collection does not repeat
        // it.
        if (borealis$cleanable != null) {
            borealis$cleanable.clean();
        }

        int glList = GLAllocation.func_74526_a(amount);
        // The action must not reference this, or the renderer would stay reachable and never be
        // cleaned. It holds only the list id and a trace of where the list was registered.
        borealis$cleanable = borealis$cleaner.register(
                this,
                new DeallocateListAndWarn(glList, new RuntimeException("ModelRenderer was created here"))
        );

        return glList;
    }
}
