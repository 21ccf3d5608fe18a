/* Stand-in for paulscode's LibraryLWJGLOpenAL: init opens the OpenAL device. */
package paulscode.sound.libraries;

import org.lwjgl.openal.AL;

import paulscode.sound.Library;

public class LibraryLWJGLOpenAL extends Library {
    public void init() { AL.create(); }
}
