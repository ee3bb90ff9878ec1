package io.presage.core;

import android.content.Context;

import java.io.File;

/**
 * Service bound to a cache file that hands flush requests and cache events
 * to a {@link FileSyncWorker}.
 */
public final class FileBackedController extends BaseService implements FileSyncWorker.Callback {

    /**
     * Configuration passed to the worker along with each event.
     */
    public UploadConfig callback;

    /**
     * The cache file owned by this controller.
     */
    public File file;

    /**
     * The worker that events and flush requests are handed to.
     */
    public FileSyncWorker worker;

    /**
     * Create a new instance of {@link FileBackedController}.
     *
     * @param context  Android context
     * @param cacheFile The cache file owned by this controller
     * @param uc Configuration passed to the worker
     */
    public FileBackedController(final Context context,
                                final File cacheFile,
                                final UploadConfig uc) {
        super(context);
        this.callback = uc;
        this.file = cacheFile;
        // The worker gets this controller as its callback, so clearFile is reached through the
        // worker; the cache file is stored before this line, so it is already set by the time the
        // worker is built.
        this.worker = new FileSyncWorker(context, this);
    }

    /**
     * Delegates to the {@link FileSyncWorker}.
     */
    @Override
    public final void flush() {
        worker.flush();
    }

    /**
     * Passes the event and the configuration on to the worker.
     */
    @Override
    public final void handleEvent(final CacheEvent event) {
        // The same configuration object is sent with every event; replacing the callback field
        // changes what later events carry.
        worker.handleEvent(event, callback);
    }

    /**
     * Deletes the cache file from disk.
     */
    @Override
    public final void clearFile() {
        FileUtils.delete(file);
    }

}
