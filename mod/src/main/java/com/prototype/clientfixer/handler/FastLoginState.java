/*
 * Two global flags for the fast-login code: whether a dump is requested, and whether one is
 * running.
 */
package com.prototype.clientfixer.handler;

public class FastLoginState {
    public static boolean doDump = false;
    public static boolean dumpInProgress = false;
}
