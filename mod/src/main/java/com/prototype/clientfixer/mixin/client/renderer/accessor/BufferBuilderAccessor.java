/*
 * Mixin accessor that lets other code overwrite four private buffer fields of BufferBuilder by
 * casting the builder to this interface; each setter replaces only its own field and leaves the
 * other three as they were.
 */
package com.prototype.clientfixer.mixin.client.renderer.accessor;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import net.minecraft.client.renderer.BufferBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BufferBuilder.class)
public interface BufferBuilderAccessor {

    @Accessor("field_179001_a")
    void clientFixer$setByteBuffer(ByteBuffer buffer);

    @Accessor("field_178999_b")
    void clientFixer$setRawIntBuffer(IntBuffer buffer);

    @Accessor("field_181676_c")
    void clientFixer$setRawShortBuffer(ShortBuffer buffer);

    @Accessor("field_179000_c")
    void clientFixer$setRawFloatBuffer(FloatBuffer buffer);
}
