/* Stand-in for LWJGL's ALCdevice: a handle, the name of the device it plays on, and its connection. */
package org.lwjgl.openal;

public class ALCdevice {
    public long device;
    public String name;
    public boolean connected = true;

    public ALCdevice(long device, String name) {
        this.device = device;
        this.name = name;
    }
}
