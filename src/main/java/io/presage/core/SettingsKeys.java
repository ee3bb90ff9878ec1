/*
 * Constant holder for settings keys; it defines only the package prefix that marks the SDK's own
 * classes.
 */
package io.presage.core;

/**
 * Keys and prefixes of the SDK's settings.
 */
public final class SettingsKeys {

    public static final class PrefKeys {
        /**
         * Package prefix of the SDK's own classes: a crash whose root cause lies in such a class is the SDK's.
         */
        public static final String PACKAGE_PREFIX = "io.presage";
    }
}
