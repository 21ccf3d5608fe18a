/* Stand-in for the minimap's processor: only the members this mod uses. */
package xaero.common.minimap;

public class MinimapProcessor {
    private final EntityRadar entityRadar = new EntityRadar();

    public EntityRadar getEntityRadar() { return entityRadar; }
}
