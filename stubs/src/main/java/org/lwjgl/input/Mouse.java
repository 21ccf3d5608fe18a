/* Stand-in for LWJGL's Mouse: a queue of button events at display coordinates that a test or run pushes. */
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {
    private static final Deque<int[]> events = new ArrayDeque<>();
    private static int[] current = {-1, 0, 0, 0};

    public static synchronized void addEvent(int button, boolean pressed, int x, int y) {
        events.add(new int[]{button, pressed ? 1 : 0, x, y});
    }

    public static synchronized boolean next() {
        if (events.isEmpty()) {
            return false;
        }
        current = events.poll();
        return true;
    }

    public static int getEventButton() {
        return current[0];
    }

    public static boolean getEventButtonState() {
        return current[1] != 0;
    }

    public static int getEventX() {
        return current[2];
    }

    public static int getEventY() {
        return current[3];
    }
}
