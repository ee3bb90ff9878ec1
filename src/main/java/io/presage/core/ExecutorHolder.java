/*
 * Wraps one TaskExecutor made along with the holder, so each holder has its own thread.
 */
package io.presage.core;

/**
 * The executor of one run of the engine, shut down with it.
 */
public final class ExecutorHolder {
    public final TaskExecutor executor = new TaskExecutor();
}
