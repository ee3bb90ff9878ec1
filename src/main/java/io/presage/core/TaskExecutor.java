/*
 * Wraps a single-thread ExecutorService, so tasks run one at a time in submission order on one
 * thread named "Presage.Core".
 */
package io.presage.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the SDK's background tasks one after another on its own thread.
 */
public final class TaskExecutor {

    private final ExecutorService service = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            final Thread thread = new Thread(r, "Presage.Core");
            // A daemon thread never keeps the process alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public void execute(final Runnable task) {
        service.execute(task);
    }

    public void shutdown() {
        // Tasks already queued still run; new ones are rejected with RejectedExecutionException.
        service.shutdown();
    }
}
