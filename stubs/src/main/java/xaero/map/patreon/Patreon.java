/* Stand-in for the world map's supporter check: only the members this mod uses. */
package xaero.map.patreon;

public class Patreon {
    public static boolean checked;

    public static void checkPatreon() { checked = true; }
}
