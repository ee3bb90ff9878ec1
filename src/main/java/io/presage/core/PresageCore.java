/*
 * Runs the SDK lifecycle for one process: a lazily created singleton sets up session storage,
 * crash reporting and event tracking, and on Lollipop or later copies cached files into the
 * no-backup directory. Each public entry point (start, setApiKey, startWithConsent, stop) first
 * runs a config request through fetchConfig. A cached or failed result ends at once in the
 * caller's callback; otherwise the entry point records a delay event and hands off to
 * initializeSdk or runIfAllowed. Those two methods use the connectivity check, the CoreManager
 * running flag and the stored API key to decide whether to start the engine, shut it down or just
 * finish. Session data is loaded through loadSession before either of them acts on the manager.
 */
package io.presage.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import common.text.util.helper.TextConcat;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Core of the SDK, driven by the presage API calls.
 */
public final class PresageCore {

    /**
     * The same cache and backup names are used under both the files directory and the no-backup
     * directory by the four file helpers near the end.
     */
    public static final String cacheFileName = CacheNames.FileNames.CACHE_FILE_NAME;
    public static final String backupFileName = CacheNames.FileNames.BACKUP_FILE_NAME;
    public final static String packagePrefix = SettingsKeys.PrefKeys.PACKAGE_PREFIX;
    /**
     * Assigned only inside the synchronized getInstance; volatile so other threads see the
     * finished object.
     */
    public static volatile PresageCore instance;
    public Context context;
    /**
     * The main thread's previous crash handler, kept so the handler installed in the constructor
     * can hand every crash on to it.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public SessionStore storage;
    public PresageCore(Context context) {
        if (context == null) {
            Log.e("Presage.Core", "The provided context is null");
        } else {
            // Keeping the application context stops the long-lived singleton from holding on to an
            // activity or service.
            this.context = context.getApplicationContext();
            storage = new SessionStore(this.context);
            {
                // Posting to the main looper runs crash-reporter setup on the main thread after
                // the constructor has returned.
                new Handler(Looper.getMainLooper()).post(new CrashReporter.InitTask(this.context, storage, getNoBackupFile()));
                // This must be read before the replacement is installed below, or the new handler
                // would end up delegating to itself.
                defaultHandler = Looper.getMainLooper().getThread().getUncaughtExceptionHandler();
                // Reports crashes whose root cause lies in the SDK, then hands over to the previous handler
                Looper.getMainLooper().getThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        // Only the deepest cause is inspected. For example, a RuntimeException
                        // wrapping an exception whose first frame is in a class containing the
                        // package prefix is reported. A root cause with an empty stack trace is
                        // never reported.
                        if (null != getRootCause(e) &&
                                getRootCause(e).getStackTrace().length > 0 &&
                                getRootCause(e).getStackTrace()[0].getClassName().contains(getPackagePrefix())) {
                            final StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw));
                            CrashReporter.report(new Exception(e), 1);
                        }
                        // This runs whether or not a report was made, so the app's usual crash
                        // handling still happens.
                        getDefaultHandler(PresageCore.this).uncaughtException(t, e);
                    }
                });
                // An existing tracker is kept. If construction throws SdkInitException, the
                // instance stays null and startup continues.
                if (EventTracker.instance == null) {
                    try {
                        EventTracker.instance = new EventTracker(this.context, storage, getNoBackupBackupFile());
                    } catch (SdkInitException ignored) {
                    }
                }

                // Below Lollipop the copy into the no-backup directory is skipped entirely. It
                // also runs only when at least one source file exists in the files directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (getFilesFile().exists() || getBackupFile().exists()) {
                        // Pairs each file in the files dir with its counterpart in the no-backup dir
                        final FileSyncer.FileMapping[] files = new FileSyncer.FileMapping[] {
                                new FileSyncer.FileMapping(getFilesFile(), getNoBackupFile()),
                                new FileSyncer.FileMapping(getBackupFile(), getNoBackupBackupFile())
                        };
                        try {
                            // The sync has no listener, and any exception is swallowed, so a
                            // failed copy never aborts construction.
                            new FileSyncer(this.context, null).execute(TaskFactory.getInstance().getDefaultExecutor(), false, files);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Get the unique instance of PresageCore.
     *
     * @param context Android context
     * @return the instance of PresageCore
     */
    public static synchronized PresageCore getInstance(Context context) {
        // After the first call the context argument is ignored. A null context on that first call
        // still stores an instance, with no context or storage set.
        if (instance == null) {
            instance = new PresageCore(context);
        }
        return instance;
    }

    public static String getPackagePrefix() {
        return packagePrefix;
    }

    public static Thread.UncaughtExceptionHandler getDefaultHandler(final PresageCore core) {
        return core.defaultHandler;
    }

    /**
     * Follows getCause until it reaches the end. For example, A caused by B caused by C returns C,
     * and a throwable with no cause returns itself.
     */
    public static Throwable getRootCause(Throwable throwable) {
        Throwable rootCause = throwable;
        while(rootCause.getCause() != null) {
            rootCause = rootCause.getCause();
        }
        return rootCause;
    }

    /**
     * Static pass-through so the anonymous callbacks can reach the private initializeSdk.
     */
    public static void dispatchCallback(final PresageCore core, final Callback callback) {
        core.initializeSdk(callback);
    }

    /**
     * Static pass-through to the private runIfAllowed.
     */
    public static void runChecked(final PresageCore core, final boolean isOptedIn, final Callback callback) {
        core.runIfAllowed(isOptedIn, callback);
    }

    /**
     * Ensures a session exists before the callback's work runs. When the session is already
     * loaded, the callback runs synchronously on the calling thread.
     */
    private void loadSession(final SessionStore.ReadyCallback callback) {
        SessionStore store = storage;
        if (store.session == null) {
            // On this path the callback is not called here. It is stored on the store for both the
            // file read and createSession.
            store.readyCallback = callback;
            File file = store.getSessionFile();
            if (file.exists()) {
                try {
                    TaskExecutor executor = TaskFactory.getInstance().getSessionExecutor();
                    // Returns once the read is queued. If opening the stream or queuing the task
                    // throws, control falls through to createSession.
                    new SessionReader(new FileInputStream(file), new SessionStore.LoadListener(store)).execute(executor, false, new Void[0]);
                    return;
                } catch (Exception e) {
                }
            }
            store.createSession();
            return;
        }
        callback.onReady();
    }

    public static void runCallback(final Callback callback) {
        invokeCallback(callback);
    }

    /**
     * A failure to build or queue the request is reported as onResult(true). That is the same
     * branch as a cached result, so every public entry point then only finishes the caller's
     * callback.
     */
    private void fetchConfig(final ApiRequest.ResultCallback callback) {

        try {
            ApiRequest request = new ApiRequest(context, callback);
            request.execute(TaskFactory.getInstance().getDefaultExecutor(), false);
        } catch (final Exception e) {
            callback.onResult(true);
        }
    }

    /**
     * With connectivity available and no consent, this finishes at once. Otherwise, a running
     * manager is shut down after the session loads if an API key is stored. When connectivity is
     * unavailable the consent flag is not consulted.
     */
    private void runIfAllowed(final boolean isOptedIn, final Callback callback) {
        if (ConnectivityChecker.isAvailable(context) && !isOptedIn) {
            runCallback(callback);
            return;
        }
        // The manager is not running, so there is nothing to shut down.
        if (!CoreManager.getInstance(context).running.get()) {
            runCallback(callback);
        } else {
            loadSession(new SessionStore.ReadyCallback() {
                @Override
                public void onReady() {
                    // Shutdown needs a stored key, but the callback runs either way.
                    if (hasApiKey(PresageCore.this)) {
                        CoreManager.getInstance(getContext(PresageCore.this)).shutdown();
                    }
                    runCallback(callback);
                }
            });
        }
    }

    public static SessionStore getStorage(final PresageCore core) {
        return core.storage;
    }

    /**
     * Used by stop. With connectivity it takes the start path; without it, it takes the shutdown
     * path with consent treated as false.
     */
    public static void scheduleCallback(final PresageCore core, final Callback callback) {
        if (ConnectivityChecker.isAvailable(core.context)) {
            core.initializeSdk(callback);
        } else {
            core.runIfAllowed(false, callback);
        }
    }

    /**
     * Starts the engine only when connectivity is available, the manager is idle and an API key is
     * stored. Every other case finishes the callback directly.
     */
    private void initializeSdk(final Callback callback) {

        if (ConnectivityChecker.isAvailable(context)) {
            if (CoreManager.getInstance(context).running.get()) {
                runCallback(callback);
                return;
            }
        } else {
            runCallback(callback);
            return;
        }
        loadSession(new SessionStore.ReadyCallback() {
            @Override
            public void onReady() {
                if (hasApiKey(PresageCore.this)) {
                    CoreManager manager = CoreManager.getInstance(getContext(PresageCore.this));
                    SessionStore store = getStorage(PresageCore.this);
                    CoreManager.Callback listener = new CoreManager.Callback() {
                        @Override
                        public void onDone() {
                            runCallback(callback);
                        }
                    };
                    if (store == null) {
                        manager.onError(new NullPointerException());
                    }
                    try {
                        // Rechecked after the asynchronous session load. If the manager started in
                        // the meantime, this returns without calling the callback here.
                        if (!manager.running.get()) {
                            // Set before setup, so overlapping calls see the manager as running
                            // and finish at once instead of starting it twice.
                            manager.running.set(true);
                            EventTracker.record(DelayProvider.create(100));
                            // From here on, this path never calls the caller's callback directly.
                            // It runs only when the manager invokes onDone on this listener.
                            manager.callback = listener;
                            manager.storage = store;
                            manager.executorHolder = new ExecutorHolder();
                            manager.engineStorage = new EngineStorage(manager.context, manager.storage.getDataFile(), manager.storage.getDataBackupFile());
                            // A legacy session file triggers a migration of three files from the
                            // files directory to the store's current locations. Starting the
                            // engine is then left to the sync listener instead of startEngine.
                            if (manager.storage.getLegacySessionFile().exists()) {
                                final FileSyncer.FileMapping[] files = new FileSyncer.FileMapping[] {
                                        new FileSyncer.FileMapping(manager.storage.getLegacySessionFile(), manager.storage.getSessionFile()),
                                        new FileSyncer.FileMapping(new File(manager.storage.context.getFilesDir(), SessionStore.DATA_FILE_NAME), manager.storage.getDataFile()),
                                        new FileSyncer.FileMapping(new File(manager.storage.context.getFilesDir(), SessionStore.DATA_BACKUP_FILE_NAME), manager.storage.getDataBackupFile())
                                };
                                new FileSyncer(manager.context, new CoreManager.SyncListener(manager)).execute(manager.executorHolder.executor, false, files);
                                return;
                            }
                            manager.startEngine();
                        }
                        return;
                    } catch (Exception e) {
                        // Setup failures go to the manager and the callback is not run here. The
                        // running flag set above is not reset on this path.
                        manager.onError(e);
                        return;
                    }
                }
                // With no API key stored, the engine is not started and the callback simply runs.
                runCallback(callback);
            }
        });
    }

    /**
     * A key counts as present only when it is non-null and non-empty.
     */
    public static boolean hasApiKey(final PresageCore core) {
        return core.storage.getApiKey() != null && !core.storage.getApiKey().isEmpty();
    }

    public static Context getContext(final PresageCore core) {
        return core.context;
    }

    /**
     * These four helpers pair the cache and backup names with either the files directory or the
     * no-backup directory. The constructor uses them as source and destination when syncing.
     */
    private File getBackupFile() {
        return new File(context.getFilesDir(), backupFileName);
    }

    private File getNoBackupBackupFile() {
        return new File(FileUtils.noBackupDir(context), backupFileName);
    }

    private File getFilesFile() {
        return new File(context.getFilesDir(), cacheFileName);
    }

    private File getNoBackupFile() {
        return new File(FileUtils.noBackupDir(context), cacheFileName);
    }

    /**
     * Initializes the engine once the config request has finished.
     *
     * @param callback Called once done
     */
    public final void start(final Callback callback, final int delay) {
        // A cached or failed config result skips initialization and just completes the callback.
        fetchConfig(new ApiRequest.ResultCallback() {
            @Override
            public void onResult(final boolean cached) {
                if (cached) {
                    runCallback(callback);
                } else {
                    EventTracker.record(DelayProvider.create(delay));
                    dispatchCallback(PresageCore.this, callback);
                }
            }
        });
    }

    /**
     * Used to set API key.
     * If a different key was stored before, the stored data is cleared.
     *
     * @param apiKey API key to give to SDK
     */
    public final void setApiKey(final String apiKey, final Callback callback, final int delay) {
        if (apiKey != null && !apiKey.isEmpty()) {
            fetchConfig(new ApiRequest.ResultCallback() {
                @Override
                public void onResult(final boolean cached) {
                    if (cached) {
                        runCallback(callback);
                    } else {
                        // Read before the store is updated, so the check below compares against
                        // the previous key.
                        final String oldKey = getStorage(PresageCore.this).getApiKey();
                        SessionStore store = getStorage(PresageCore.this);
                        String storedKey = store.apiKey;
                        // Examples: stored "A" with new "B" writes "B" and then clears data.
                        // Stored "B" with new "B" writes nothing and clears nothing. No stored key
                        // writes the new key without clearing.
                        if (storedKey == null || storedKey.isEmpty() || !store.apiKey.equals(apiKey)) {
                            store.getEditor().putString(SessionStore.API_KEY_PREF, apiKey);
                            store.getEditor().apply();
                            store.apiKey = apiKey;
                        }
                        if (oldKey != null && !oldKey.isEmpty() && !oldKey.equals(apiKey)) {
                            getStorage(PresageCore.this).clearData();
                        }
                        EventTracker.record(DelayProvider.create(delay));
                        dispatchCallback(PresageCore.this, callback);
                    }
                }
            });
        } else {
            // A null or empty key is logged and completes the callback without any config request
            // or storage change.
            Log.e("Presage.Core",
                    new StringBuilder("Unexpected API key: ").append(apiKey == null ? null : TextConcat.concat("", apiKey, "")).toString());
            invokeCallback(callback);
        }

    }

    /**
     * Updates the engine according to the given consent once the config request has finished.
     *
     * @param isOptedIn consent given or not
     * @param callback  Called once done
     */
    public final void startWithConsent(final boolean isOptedIn, final Callback callback, final int delay) {
        // After a fresh config result, the consent value decides in runIfAllowed whether a running
        // engine is shut down.
        fetchConfig(new ApiRequest.ResultCallback() {
            @Override
            public void onResult(final boolean cached) {
                if (cached) {
                    runCallback(callback);
                } else {
                    EventTracker.record(DelayProvider.create(delay));
                    runChecked(PresageCore.this, isOptedIn, callback);
                }
            }
        });
    }

    /**
     * Updates the engine state once the config request has finished.
     *
     * @param callback Called once done
     */
    public final void stop(final Callback callback, final int delay) {
        // After a fresh config result, scheduleCallback picks start or shutdown depending on
        // connectivity.
        fetchConfig(new ApiRequest.ResultCallback() {
            @Override
            public void onResult(final boolean cached) {
                if (cached) {
                    runCallback(callback);
                } else {
                    EventTracker.record(DelayProvider.create(delay));
                    scheduleCallback(PresageCore.this, callback);
                }
            }
        });
    }

    /**
     * A null callback is allowed and simply ignored.
     */
    public static void invokeCallback(final Callback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
