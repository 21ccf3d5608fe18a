package com.prototype.clientfixer.handler;

import com.prototype.clientfixer.ClientFixer;
import com.prototype.clientfixer.handler.sound.SoundDeviceWatcher;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logs the call site of paulscode error messages, and requests sound recovery for OpenAL errors.
 */
public final class AudioErrorLogger {
    private static final Logger LOGGER = LogManager.getLogger("ClientFixer/Audio");

    /**
     * Marker in the class name of the paulscode LWJGL OpenAL library.
     */
    private static final String OPENAL_CLASS_MARKER = "LWJGL OpenAL";

    private AudioErrorLogger() {
    }

    public static void logCallSite(String className, String message) {
        if (message == null || message.isEmpty()) {
            return;
        }

        // The trailing Throwable fills no placeholder; log4j prints its stack trace, which shows
        // where the error was raised.
        LOGGER.error("paulscode error in '{}': {}", className, message,
            new Throwable("paulscode error call site (not a crash)"));

        // Only OpenAL-library errors request recovery. Errors with a null class name are logged
        // but never trigger it.
        if (ClientFixer.soundDeviceRecovery && className != null && className.contains(OPENAL_CLASS_MARKER)) {
            SoundDeviceWatcher.requestRecovery("OpenAL error: " + message);
        }
    }
}
