/* Stand-in for LWJGL's SOFTReopenDevice: moves the open device to another listed device. */
package org.lwjgl.openal;

import java.nio.IntBuffer;

public class SOFTReopenDevice {
    public static boolean alcReopenDeviceSOFT(long device, String deviceName, IntBuffer attribs) {
        ALCdevice current = AL.getDevice();
        if (current == null || current.device != device || deviceName != null && !ALC10.devices.contains(deviceName)) {
            return false;
        }
        current.name = deviceName == null ? ALC10.defaultDevice : deviceName;
        return true;
    }
}
