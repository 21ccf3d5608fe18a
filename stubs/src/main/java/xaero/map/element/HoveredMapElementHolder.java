/* Stand-in for the world map's hovered element holder: only the members this mod uses. */
package xaero.map.element;

public class HoveredMapElementHolder<E, C> {
}
