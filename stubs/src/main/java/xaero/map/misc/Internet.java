/* Stand-in for the world map's update check: only the members this mod uses. */
package xaero.map.misc;

public class Internet {
    public static boolean outdated;

    public static void checkModVersion() { outdated = true; }
}
