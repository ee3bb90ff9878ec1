/*
 * Checked exception with a fixed message and no cause.
 */
package io.presage.core;

/**
 * Result given to a log writer's callback when it refuses a write for being over its limit.
 */
public class ResultListener extends Exception {
    public ResultListener() {
        super("The log file is over its limit");
    }
}
