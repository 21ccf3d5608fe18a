/*
 * Exposes a stack trace array stored for a GUI screen instance.
 */
package com.prototype.clientfixer.interfaces;

public interface GuiScreenSource {

    StackTraceElement[] getScreenSource();

}
