/* Stand-in for LWJGL's Keyboard: a queue of key events that a test or run pushes. */
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Keyboard {
    public static final int KEY_ESCAPE = 1;

    private static final Deque<int[]> events = new ArrayDeque<>();
    private static int[] current = {0, 0, 0};

    public static synchronized void addEvent(int key, char character, boolean pressed) {
        events.add(new int[]{key, character, pressed ? 1 : 0});
    }

    /**
     * Works without Keyboard.create, unlike LWJGL, which throws IllegalStateException before the
     * keyboard is created.
     */
    public static synchronized boolean next() {
        if (events.isEmpty()) {
            return false;
        }
        current = events.poll();
        return true;
    }

    public static synchronized int pending() {
        return events.size();
    }

    public static int getEventKey() {
        return current[0];
    }

    public static char getEventCharacter() {
        return (char) current[1];
    }

    public static boolean getEventKeyState() {
        return current[2] != 0;
    }
}
