/*
 * Single-method listener with no arguments: it learns only that the call finished, not how.
 */
package io.presage.core;

/**
 * Called once a PresageCore call is done.
 */
public interface Callback {
    void onComplete();
}
