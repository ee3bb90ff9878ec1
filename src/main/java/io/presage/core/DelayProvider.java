/*
 * Factory for "delay" events whose value is the delay as a decimal string; for example 250 becomes
 * "250".
 */
package io.presage.core;

/**
 * Builds the event that records the delay a host gave to an SDK call.
 */
public final class DelayProvider {

    public static final String TYPE = "delay";

    private DelayProvider() {
    }

    public static CacheEvent create(final int delay) {
        return new CacheEvent(TYPE, String.valueOf(delay));
    }
}
