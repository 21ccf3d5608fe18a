/*
 * Closes an output stream and turns a NullPointerException from close into an IOException. The
 * message comes from the first IOException suppressed in that exception when there is one, so
 * callers only handle IOException.
 */
package com.prototype.clientfixer.handler.xaero;

import java.io.IOException;
import java.io.OutputStream;

public final class ZipStreamGuard {

    private ZipStreamGuard() {
    }

    public static void close(OutputStream stream) throws IOException {
        try {
            stream.close();
        } catch (NullPointerException npe) {
            String reason = "the stream was closed after an earlier write failure";
            for (Throwable suppressed : npe.getSuppressed()) {
                if (suppressed instanceof IOException) {
                    reason = suppressed.getMessage();
                    break;
                }
            }
            throw new IOException("Failed to close a map zip stream: " + reason, npe);
        }
    }
}
