/* Stand-in for LWJGL's ALUtil: only the members this mod uses. */
package org.lwjgl.openal;

import java.util.ArrayList;
import java.util.List;

public class ALUtil {
    public static List<String> getStringList(long device, int param) { return new ArrayList<>(ALC10.devices); }
}
