/* Stand-in for the minimap's mod interface: only the members this mod uses. */
package xaero.common;

public interface IXaeroMinimap {
    void setOutdated(boolean outdated);
}
