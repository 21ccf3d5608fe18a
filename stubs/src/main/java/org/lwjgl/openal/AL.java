/* Stand-in for LWJGL's AL: create opens the system default device. */
package org.lwjgl.openal;

public class AL {
    private static ALCdevice device;

    public static void create() { device = new ALCdevice(1, ALC10.defaultDevice); }

    public static ALCdevice getDevice() { return device; }
}
