/*
 * Appends the launcher profile's title to a window title when the launcher's AuthService class is
 * present and a profile is set; otherwise the builder is left unchanged.
 */
package com.prototype.clientfixer.handler;

import pro.gravit.launcher.api.AuthService;

public class LauncherHook {


    public static void updateTitle(StringBuilder title) {
        try {
            // Check that the launcher classes are present; if not, just return.
            Class.forName("pro.gravit.launcher.api.AuthService");

            // With a profile titled X, the text becomes the original followed by " | X"; a null
            // profile adds nothing.
            if (AuthService.profile != null)
                title.append(" | ").append(AuthService.profile.getTitle());
        } catch (ClassNotFoundException ex) {
            return;
        }

    }
}
