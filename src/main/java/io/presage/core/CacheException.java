/*
 * Checked exception for a cache file that could not be made, carrying the underlying cause.
 */
package io.presage.core;

/**
 * A file of the cache could not be created.
 */
public class CacheException extends Exception {
    public CacheException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
