package com.prototype.clientfixer.handler.sound;

import com.prototype.clientfixer.ClientFixer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALCdevice;
import org.lwjgl.openal.ALUtil;
import org.lwjgl.openal.SOFTReopenDevice;

/**
 * Tracks which output device the audio context is bound to, and whether the driver still considers
 * it present.
 */
public final class SoundDeviceState {

    private static final Logger LOGGER = LogManager.getLogger("ClientFixer/Audio");

    /** {@code ALC_CONNECTED} from {@code ALC_EXT_disconnect}. */
    private static final int ALC_CONNECTED = 0x0313;

    private static final String EXT_DISCONNECT = "ALC_EXT_disconnect";

    private static final String EXT_REOPEN = "ALC_SOFT_reopen_device";

    /** The device the current context was created on; {@code null} when none is known. */
    private static volatile ALCdevice device;

    /** Name of the device the current context plays through. */
    private static volatile String deviceName;

    private static volatile boolean disconnectSupported;

    /**
     * {@code ALC10.alcGetString(long, int)}, looked up reflectively; {@code null} when unavailable.
     */
    private static final Method RAW_ALC_GET_STRING = resolveRawAlcGetString();

    private SoundDeviceState() {
    }

    private static Method resolveRawAlcGetString() {
        try {
            // This overload takes a raw long handle, which lets the default device be queried with
            // handle 0, when no device is open.
            return ALC10.class.getMethod("alcGetString", long.class, int.class);
        } catch (Throwable t) {
            LOGGER.warn("Real LWJGL3 alcGetString(long, int) unavailable; default-device tracking disabled", t);
            return null;
        }
    }

    /**
     * Snapshot the device of the freshly created context, then switch to the configured output
     * device if one is set.
     */
    public static void captureCurrentDevice() {
        ALCdevice current = AL.getDevice();
        if (current == null) {
            LOGGER.warn("No ALC device after AL.create(); device monitoring disabled");
            clear();
            return;
        }
        device = current;
        // Checked once for each captured device; isConnected relies on this cached flag rather
        // than querying again.
        disconnectSupported = ALC10.alcIsExtensionPresent(current, EXT_DISCONNECT);
        // 4115 = ALC_ALL_DEVICES_SPECIFIER
        deviceName = ALC10.alcGetString(current, 4115);
        LOGGER.info("OpenAL device opened: '{}' ({}: {})", deviceName, EXT_DISCONNECT, disconnectSupported);
        // Runs on every capture, so a pinned device is applied again each time the context is
        // created.
        applyConfiguredDevice();
    }

    /**
     * Switch to the configured output device if it differs from the current one and is present.
     */
    public static void applyConfiguredDevice() {
        String configured = ClientFixer.soundOutputDevice;
        // An empty setting means the system default, so nothing changes; an identical name avoids
        // a needless reopen.
        if (configured == null || configured.isEmpty() || configured.equals(deviceName)) {
            return;
        }
        // The setting is kept as it is, so the pinned device is tried again on the next capture.
        if (!availableDevices().contains(configured)) {
            LOGGER.warn("Configured output device '{}' is not present; staying on '{}'", configured, deviceName);
            return;
        }
        reopen(configured);
    }

    /**
     * After this, hasDevice is false, so the watcher reports no loss until a device is captured
     * again.
     */
    public static void clear() {
        device = null;
        deviceName = null;
        disconnectSupported = false;
    }

    public static boolean hasDevice() {
        return device != null;
    }

    /**
     * @return whether the driver currently reports the device as connected. Always {@code true}
     * when there is no device or the extension is absent.
     */
    public static boolean isConnected() {
        ALCdevice current = device;
        if (current == null || !disconnectSupported) {
            return true;
        }
        // A direct buffer in native byte order that holds one int receives the ALC result.
        IntBuffer result = ByteBuffer.allocateDirect(Integer.BYTES).order(ByteOrder.nativeOrder()).asIntBuffer();
        ALC10.alcGetInteger(current, ALC_CONNECTED, result);
        return result.get(0) != 0;
    }

    public static String currentDeviceName() {
        return deviceName;
    }

    /**
     * @return {@code true} when the device the context was created on is still in the device list,
     * or when no device is known.
     */
    public static boolean isStillEnumerated() {
        String name = deviceName;
        // With no known device, it reports present so that no loss is detected.
        if (device == null || name == null) {
            return true;
        }
        return availableDevices().contains(name);
    }

    /**
     * Reopen the context on another output device.
     *
     * <p>Requires {@code ALC_SOFT_reopen_device}; without it this logs and returns {@code false}.</p>
     *
     * @return {@code true} when the device was switched
     */
    public static boolean reopen(String targetDevice) {
        // Copied once so that the null check and the reopen use the same device while another
        // thread may clear the field.
        ALCdevice current = device;
        if (current == null) {
            return false;
        }
        if (!ALC10.alcIsExtensionPresent(current, EXT_REOPEN)) {
            LOGGER.warn("{} unavailable; cannot switch output device without a restart", EXT_REOPEN);
            return false;
        }
        // null switches to the system default output device.
        boolean reopened = SOFTReopenDevice.alcReopenDeviceSOFT(current.device, targetDevice, (IntBuffer) null);
        if (reopened) {
            // Read back from the driver, because a null target selects the system default, whose
            // name is only known afterwards.
            deviceName = ALC10.alcGetString(current, 4115);
            LOGGER.info("Switched output device to '{}'", deviceName);
        } else {
            LOGGER.warn("Failed to switch output device to '{}'", targetDevice == null ? "system default" : targetDevice);
        }
        return reopened;
    }

    /**
     * @return the system default playback device, or {@code null} if it cannot be read.
     *
     * <p>Queried without a device through the reflected {@code alcGetString(long, int)}.</p>
     */
    public static String systemDefaultDeviceName() {
        if (RAW_ALC_GET_STRING == null) {
            return null;
        }
        // Any failure to invoke gives null, which the watcher treats as unknown and which resets
        // its change counter.
        try {
            // 4114 = ALC_DEFAULT_ALL_DEVICES_SPECIFIER
            return (String) RAW_ALC_GET_STRING.invoke(null, 0L, 4114);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * @return the playback device names OpenAL currently reports, or an empty list.
     */
    public static List<String> availableDevices() {
        // Handle 0 lists devices without needing an open one; null becomes an empty list, which
        // the watcher treats as no device present.
        List<String> devices = ALUtil.getStringList(0L, 4115);
        return devices == null ? Collections.<String>emptyList() : devices;
    }
}
