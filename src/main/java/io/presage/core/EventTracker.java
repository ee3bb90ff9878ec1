/*
 * Static entry point for recording events. When an instance is set, record stamps the event with
 * the current session and passes it to the instance's file-backed controller; otherwise the event
 * is dropped. The constructor first makes sure the file's folder exists.
 */
package io.presage.core;

import android.content.Context;

import java.io.File;

/**
 * Records the SDK's events, with their session, in a cache file.
 */
public final class EventTracker {

    public static volatile EventTracker instance;

    public final SessionStore store;
    public final FileBackedController controller;

    public EventTracker(final Context context, final SessionStore store, final File file) throws SdkInitException {
        final File dir = file.getParentFile();
        // A file with no parent, or a folder that is missing and cannot be made, fails setup.
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            throw new SdkInitException("No folder for " + file);
        }
        this.store = store;
        // Batches of 10 events, with a limit of 262144 bytes.
        this.controller = new FileBackedController(context, file, new UploadConfig(10, 256 * 1024));
    }

    /**
     * Records the event with the tracker, if there is one.
     */
    public static void record(final CacheEvent event) {
        final EventTracker tracker = instance;
        if (tracker != null) {
            event.session = tracker.store.session;
            tracker.controller.handleEvent(event);
        }
    }
}
