/* Stand-in for Minecraft's SoundManager: (re)starts a sound system with its own error logger. */
package net.minecraft.client.audio;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemLogger;

public class SoundManager {
    public SoundSystemStarterThread soundSystem;

    public void func_148596_a() {
        new Runnable() {
            public void run() {
                SoundSystem.logger = new SoundSystemLogger() {
                    public void errorMessage(String className, String message, int indent) {
                        super.errorMessage(className, message, indent);
                    }
                };
                soundSystem = new SoundSystemStarterThread();
            }
        }.run();
    }

    public class SoundSystemStarterThread extends SoundSystem {
        /**
         * True for any known source; the real check also needs the source to be playing, paused or
         * preloading.
         */
        public boolean playing(String name) { return library.getSources().containsKey(name); }
    }
}
