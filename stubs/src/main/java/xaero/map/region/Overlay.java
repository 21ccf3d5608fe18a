/* Stand-in for the world map's block overlay: only the members this mod uses. */
package xaero.map.region;

public class Overlay {
    public int opacity;

    public void increaseOpacity(int toAdd) { opacity += toAdd; }
}
