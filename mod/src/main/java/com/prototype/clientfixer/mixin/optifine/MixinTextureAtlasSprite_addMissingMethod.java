package com.prototype.clientfixer.mixin.optifine;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the TextureAtlasSprite#supportsMultithreading method expected by OptiFine.
 */
@Mixin(value = TextureAtlasSprite.class)
public class MixinTextureAtlasSprite_addMissingMethod {

    /**
     * Only plain TextureAtlasSprite instances report multithreading support, not subclasses.
     */
    public boolean supportsMultithreading() {
        // Compares the runtime class exactly, so any subclass sprite returns false.
        return super.getClass() == TextureAtlasSprite.class;
    }
}
