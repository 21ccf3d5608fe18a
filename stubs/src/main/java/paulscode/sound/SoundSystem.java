/* Stand-in for paulscode's SoundSystem: starts the OpenAL library. */
package paulscode.sound;

import paulscode.sound.libraries.LibraryLWJGLOpenAL;

public class SoundSystem {
    public static SoundSystemLogger logger = new SoundSystemLogger();
    public Library library = new LibraryLWJGLOpenAL();

    public SoundSystem() { library.init(); }
}
