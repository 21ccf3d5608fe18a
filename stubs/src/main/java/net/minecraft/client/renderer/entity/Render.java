/* Stand-in for Minecraft's entity Render: only the members this mod and its targets use. */
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    public abstract ResourceLocation getEntityTexture(T entity);
}
