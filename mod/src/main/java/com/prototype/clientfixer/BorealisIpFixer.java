/*
 * Rewrites matching server host names in a string into one canonical form.
 */
package com.prototype.clientfixer;

import java.util.regex.Pattern;

public class BorealisIpFixer {

    private static final Pattern BOREALIS_IP_PATTERN = Pattern.compile("([a-zA-Z0-9_-]+)\\.([^-.]+-)?servers\\.borealis\\.(gg|su)");

    public static String normalizeIp(String ipAddr) {
        // Every match in the string is replaced. Only group 1 is kept, so an optional dash-ended
        // label before "servers" is dropped and a su ending becomes gg.
        return BOREALIS_IP_PATTERN.matcher(ipAddr).replaceAll("$1.servers.borealis.gg");
    }

}
