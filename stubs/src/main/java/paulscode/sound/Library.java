/* Stand-in for paulscode's Library: a map of named sources. */
package paulscode.sound;

import java.util.HashMap;

public class Library {
    public HashMap<String, Object> sources = new HashMap<>();

    public void init() {
    }

    public HashMap<String, Object> getSources() { return sources; }
}
