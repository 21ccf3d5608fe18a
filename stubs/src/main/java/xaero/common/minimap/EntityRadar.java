/* Stand-in for the minimap's entity radar: only the members this mod uses. */
package xaero.common.minimap;

import net.minecraft.entity.Entity;

public class EntityRadar {
    public double getEntityX(Entity entity, float partial) { return entity.func_174824_e(partial).field_72450_a; }

    public double getEntityZ(Entity entity, float partial) { return entity.func_174824_e(partial).field_72449_c; }
}
