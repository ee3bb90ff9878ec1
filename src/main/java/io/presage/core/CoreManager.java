/*
 * Process-wide holder of the engine's state: context, session store, executor, engine storage, a
 * running flag and a one-shot callback. Once the legacy files are synced, SyncListener calls
 * startEngine, which saves the session through EngineStorage and then calls back. A failed save
 * goes through onError, which reports it and also calls back. storage and engineStorage must be
 * set before startEngine runs.
 */
package io.presage.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the SDK's engine.
 */
public final class CoreManager {

    public static volatile CoreManager instance;

    public final AtomicBoolean running = new AtomicBoolean(false);
    public final Context context;
    public Callback callback;
    public SessionStore storage;
    public ExecutorHolder executorHolder;
    public EngineStorage engineStorage;

    private CoreManager(final Context context) {
        this.context = context;
    }

    /**
     * Only the application context is kept, so the singleton never holds on to an activity.
     */
    public static synchronized CoreManager getInstance(final Context context) {
        if (instance == null) {
            instance = new CoreManager(context.getApplicationContext());
        }
        return instance;
    }

    public interface Callback {
        void onDone();
    }

    /**
     * Starts the engine once the legacy files are synced.
     */
    public static final class SyncListener implements FileSyncer.Listener {
        private final CoreManager manager;

        public SyncListener(final CoreManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSynced() {
            manager.startEngine();
        }
    }

    /**
     * Starts the engine on the session, keeping it in the engine's storage, then calls back.
     */
    public void startEngine() {
        try {
            engineStorage.save(storage.session);
        } catch (Exception e) {
            onError(e);
            return;
        }
        done();
    }

    /**
     * Stops the engine: its executor is shut down and the tracked events are written.
     */
    public void shutdown() {
        // shutdown flushes the tracker's events whether or not an executor was ever set.
        running.set(false);
        if (executorHolder != null) {
            executorHolder.executor.shutdown();
        }
        if (EventTracker.instance != null) {
            EventTracker.instance.controller.flush();
        }
    }

    /**
     * The engine could not start: the error is reported and the caller called back.
     */
    public void onError(final Exception e) {
        running.set(false);
        // Level 0 records it as an error the SDK handled, not a crash.
        CrashReporter.report(e, 0);
        done();
    }

    /**
     * The callback is cleared before it is invoked, so each callback that is set fires at most
     * once, whether the engine started or failed.
     */
    private void done() {
        final Callback listener = callback;
        callback = null;
        if (listener != null) {
            listener.onDone();
        }
    }
}
