/* Stand-in for paulscode's SoundSystemLogger: prints error messages. */
package paulscode.sound;

public class SoundSystemLogger {
    public void errorMessage(String className, String message, int indent) {
        System.err.println("Error in class '" + className + "': " + message);
    }
}
