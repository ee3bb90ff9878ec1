/*
 * Background task that moves each existing source file to its target, creating the target's
 * folders, then calls the listener on the main thread. Missing sources are skipped and failed
 * moves are only logged, so the listener always runs once the pass ends.
 */
package io.presage.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Moves files to their new places, then tells the listener (if any).
 */
public final class FileSyncer extends BackgroundTask<FileSyncer.FileMapping, Void> {

    public interface Listener {
        void onSynced();
    }

    /**
     * A file and the place it moves to.
     */
    public static final class FileMapping {
        public final File from;
        public final File to;

        public FileMapping(final File from, final File to) {
            this.from = from;
            this.to = to;
        }
    }

    private final Listener listener;

    public FileSyncer(final Context context, final Listener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(final FileMapping[] files) {
        for (FileMapping file : files) {
            if (file.from.exists()) {
                file.to.getParentFile().mkdirs();
                // A failed move leaves the source where it was.
                if (!file.from.renameTo(file.to)) {
                    Log.w("Presage.Core", "Could not move " + file.from);
                }
            }
        }
        return null;
    }

    @Override
    protected void onResult(final Void result) {
        if (listener != null) {
            listener.onSynced();
        }
    }
}
