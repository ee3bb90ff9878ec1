/*
 * Eagerly created process-wide singleton holding two TaskExecutor instances on separate threads,
 * so a session read never waits behind a task on the default executor.
 */
package io.presage.core;

/**
 * The SDK's shared executors.
 */
public final class TaskFactory {

    private static final TaskFactory INSTANCE = new TaskFactory();

    private final TaskExecutor defaultExecutor = new TaskExecutor();
    private final TaskExecutor sessionExecutor = new TaskExecutor();

    public static TaskFactory getInstance() {
        return INSTANCE;
    }

    public TaskExecutor getDefaultExecutor() {
        return defaultExecutor;
    }

    /**
     * Executor of the session reads.
     */
    public TaskExecutor getSessionExecutor() {
        return sessionExecutor;
    }
}
