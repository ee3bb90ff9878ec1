/*
 * Checked exception whose message names what could not be set up, such as a missing folder.
 */
package io.presage.core;

/**
 * A part of the SDK could not be set up.
 */
public class SdkInitException extends Exception {
    public SdkInitException(final String message) {
        super(message);
    }
}
