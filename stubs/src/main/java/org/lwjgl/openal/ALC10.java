/* Stand-in for LWJGL's ALC10: a playback device list, system default and extensions a run can change. */
package org.lwjgl.openal;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ALC10 {
    public static final List<String> devices = new ArrayList<>(List.of("Speakers"));
    public static String defaultDevice = "Speakers";
    public static final Set<String> extensions = new HashSet<>(Set.of("ALC_EXT_disconnect", "ALC_SOFT_reopen_device"));

    public static boolean alcIsExtensionPresent(ALCdevice device, String name) { return extensions.contains(name); }

    /**
     * Both overloads ignore param and give a device or default name, whereas OpenAL answers per
     * queried parameter.
     */
    public static String alcGetString(ALCdevice device, int param) { return device.name; }

    public static String alcGetString(long device, int param) { return defaultDevice; }

    public static void alcGetInteger(ALCdevice device, int param, IntBuffer dest) { dest.put(0, device.connected ? 1 : 0); }
}
