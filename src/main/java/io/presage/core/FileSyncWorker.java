/*
 * Batches events in memory and appends them to the owner's cache file as JSON lines. handleEvent
 * adds an event under the latest UploadConfig and writes once the batch size is reached; flush can
 * also be called directly. If the file plus the batch would pass maxBytes, the owner is asked to
 * clear the file before the append. Both methods are synchronized on the worker, so pending is
 * only touched under that lock.
 */
package io.presage.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a controller's events and writes them to its cache file in batches.
 */
public final class FileSyncWorker {

    /**
     * The owner of the cache file.
     */
    public interface Callback {
        void clearFile();
    }

    public final Callback callback;
    public final File file;
    public final List<CacheEvent> pending = new ArrayList<>();
    public UploadConfig config;

    public FileSyncWorker(final Context context, final Callback callback) {
        this.callback = callback;
        // The callback is the controller that owns the cache file; it sets the file before building the worker
        this.file = ((FileBackedController) callback).file;
    }

    /**
     * Keeps the event; once the configuration's batch size is reached, the events are written.
     */
    public synchronized void handleEvent(final CacheEvent event, final UploadConfig config) {
        // The newest config replaces the previous one, and flush uses it. A flush before any event
        // stops at the empty check, so config is never read while null.
        this.config = config;
        pending.add(event);
        // With a batch size of 10, the tenth pending event triggers the write.
        if (pending.size() >= config.batchSize) {
            flush();
        }
    }

    /**
     * Appends the pending events to the cache file, clearing it first if they would take it past its limit.
     */
    public synchronized void flush() {
        if (pending.isEmpty()) {
            return;
        }
        final StringBuilder lines = new StringBuilder();
        for (CacheEvent event : pending) {
            lines.append(event).append('\n');
        }
        final byte[] bytes = lines.toString().getBytes(StandardCharsets.UTF_8);
        // For example, a 262000-byte file and a 500-byte batch exceed 262144, so the file is
        // cleared and the batch starts it anew.
        if (file.length() + bytes.length > config.maxBytes) {
            callback.clearFile();
        }
        // Opened in append mode. pending is cleared only after a successful write, so on an
        // IOException the events stay for the next flush.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
            pending.clear();
        } catch (IOException e) {
            Log.w("Presage.Core", "Events not written to " + file, e);
        }
    }
}
