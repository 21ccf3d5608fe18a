/* Stand-in for LWJGL's Display: a window whose title and icons can be read. */
package org.lwjgl.opengl;

import java.nio.ByteBuffer;

public class Display {
    private static String title = "";
    private static ByteBuffer[] icons = new ByteBuffer[0];
    public static boolean active = true;

    public static void setTitle(String newTitle) {
        title = newTitle;
    }

    public static String getTitle() {
        return title;
    }

    public static int setIcon(ByteBuffer[] newIcons) {
        icons = newIcons;
        return newIcons.length;
    }

    public static boolean isActive() {
        return active;
    }

    public static ByteBuffer[] getIcons() {
        return icons;
    }
}
