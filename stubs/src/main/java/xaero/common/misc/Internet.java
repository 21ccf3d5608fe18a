/* Stand-in for the minimap's update check: only the members this mod uses. */
package xaero.common.misc;

import xaero.common.IXaeroMinimap;

public class Internet {
    public static void checkModVersion(IXaeroMinimap modMain) { modMain.setOutdated(true); }
}
