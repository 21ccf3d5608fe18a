/* Stand-in for the minimap's supporter check: only the members this mod uses. */
package xaero.common.patreon;

public class Patreon {
    public static boolean checked;

    public static void checkPatreon() { checked = true; }
}
