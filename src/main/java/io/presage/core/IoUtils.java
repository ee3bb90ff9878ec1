/*
 * Closes a Closeable and swallows any IOException, so cleanup in finally blocks cannot throw one
 * or mask an earlier error.
 */
package io.presage.core;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream (if any), ignoring errors.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
