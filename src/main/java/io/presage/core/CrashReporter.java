/*
 * Static error reporter. InitTask sets the session store and the file-backed controller. report
 * turns an exception into a "crash" or "error" event holding the stack trace and current session,
 * and passes it to that controller. Until InitTask has run, reports are dropped.
 */
package io.presage.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Keeps reports of the SDK's crashes and errors in a cache file.
 */
public final class CrashReporter {

    public static volatile FileBackedController controller;
    public static volatile SessionStore store;

    private CrashReporter() {
    }

    /**
     * Sets up the reporter on the given file.
     */
    public static final class InitTask implements Runnable {
        private final Context context;
        private final SessionStore storage;
        private final File file;

        public InitTask(final Context context, final SessionStore storage, final File file) {
            this.context = context;
            this.storage = storage;
            this.file = file;
        }

        @Override
        public void run() {
            // store is written before controller, and both are volatile, so a thread that sees the
            // controller in report also sees the store.
            store = storage;
            // A report is written at once: the process may be ending
            controller = new FileBackedController(context, file, new UploadConfig(1, 256 * 1024));
        }
    }

    /**
     * Keeps the report; level 1 is a crash, 0 an error the SDK handled.
     */
    public static void report(final Exception e, final int level) {
        // Read once into a local, so the null check and the use see the same controller even if
        // InitTask runs meanwhile.
        final FileBackedController reporter = controller;
        if (reporter != null) {
            final CacheEvent event = new CacheEvent(level > 0 ? "crash" : "error", Log.getStackTraceString(e));
            event.session = store.session;
            reporter.handleEvent(event);
        }
    }
}
