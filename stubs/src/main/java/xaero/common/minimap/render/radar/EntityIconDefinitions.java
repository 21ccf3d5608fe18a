/* Stand-in for the minimap radar's entity icons: only the members this mod uses. */
package xaero.common.minimap.render.radar;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityIconDefinitions {
    public static ResourceLocation getEntityTexture(Render entityRenderer, Entity entity) {
        return entityRenderer.getEntityTexture(entity);
    }

    public static String buildVariantIdString(Render entityRenderer, Entity entity) {
        return String.valueOf(getEntityTexture(entityRenderer, entity));
    }
}
