package io.presage.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Log writer that appends data to a log file, switching to a new file
 * once the current one exceeds its limits.
 */
public final class RotatingLogWriter extends AbstractFileWriter {

    /**
     * Log file name.
     */
    public static final String LOG_NAME = CacheNames.Log.NAME;

    /**
     * Log file extension.
     */
    public static final String LOG_EXTENSION = CacheNames.Log.EXTENSION;

    /**
     * Directory where log files are stored.
     */
    public static final String LOG_DIRECTORY = CacheNames.Log.DIRECTORY;

    /**
     * Output stream for writing to the log file.
     */
    public FileOutputStream stream;

    /**
     * Flag indicating whether the writer has been initialized with its callback.
     */
    public boolean initialized = false;

    /**
     * Create a new instance of {@link RotatingLogWriter}.
     *
     * @param context  Android context
     * @param directory Directory where log files are stored
     * @param fileCount Number of log files to maintain
     * @param maxSize Maximum size in bytes for the log file
     * @throws IOException if there is an error initializing file storage
     */
    public RotatingLogWriter(final Context context,
                             final File directory,
                             final int fileCount,
                             final long maxSize) throws IOException {
        super(context, directory, fileCount, maxSize);
    }

    @Override
    public final String getName() {
        return LOG_NAME;
    }

    /**
     * Starts the log writer with the specified callback.
     *
     * Initializes the log file on first call. Subsequent calls are ignored.
     *
     * @param aCallback Callback to receive write completion notifications
     */
    public final void start(final AbstractFileWriter.Callback aCallback) {
        if (!initialized) {
            initialized = true;
            callback = aCallback;
            file = createFile();
        }
    }

    @Override
    public final void write(final AbstractFileWriter.WriteRequest request) {
        (new Object[1])[0] = queue.size();
        // Empty data or a writer that has not been started is rejected with an
        // IllegalArgumentException and zero as the final argument; a caller-owned stream is still
        // closed when the request asks for it.
        if (request.data == null
                || request.data.length == 0
                || !initialized) {
            if (request.closeStream) {
                IoUtils.closeQuietly(request.stream);
            }
            notifyListener(request.file, false, new IllegalArgumentException(), 0);
            return;
        }
        // This limit check comes before any stream is opened, so a refused request never creates
        // or touches the log file.
        if (isOverLimit()) {
            if (request.closeStream) {
                IoUtils.closeQuietly(request.stream);
            }
            notifyListener(request.file, false, new ResultListener(), 0);
            return;
        }
        try {
            // The stream is opened lazily in append mode and reused across writes, so earlier log
            // content is kept.
            if (stream == null) {
                stream = new FileOutputStream(file, true);
            }
            // On rotation the old stream is closed before the path is copied and nextFile replaces
            // file, so onFileRotated receives the finished file.
            if (isSizeExceeded() || isCountExceeded()) {
                stream.close();
                stream = null;
                final File old = new File(file.getAbsolutePath());
                file = nextFile();
                stream = new FileOutputStream(file, true);
                onFileRotated(old);
                if (needsCleanup()) {
                    cleanup();
                }
            }
            // Success or failure is reported from the chunk writer callback, with 1 as the final
            // argument.
            new ChunkWriter(stream, false, new ChunkWriter.ChunkWriteCallback() {
                @Override
                public final void onWriteComplete(final boolean success, final Exception error) {
                    RotatingLogWriter.this.notifyListener(request.file, success, error, 1);
                }
            }).write(request.stream, request.closeStream, new byte[][]{request.data});
        } catch (CacheException ce) {
            if (request.closeStream) {
                IoUtils.closeQuietly(request.stream);
            }
            notifyListener(request.file, false, ce, 0);
        } catch (Exception e) {
            if (request.closeStream) {
                IoUtils.closeQuietly(request.stream);
            }
            notifyListener(request.file, false, e, 1);
        }
    }

    @Override
    public final String getExtension() {
        return LOG_EXTENSION;
    }

    @Override
    public final String getDirectory() {
        return LOG_DIRECTORY;
    }

    @Override
    public final int getFileCount() {
        // Only one log file is kept, whatever file count is passed to the constructor.
        return 1;
    }

    @Override
    public final long getMaxFileSize() {
        // 104857600 bytes is 100 × 1024 × 1024, which is 100 MiB.
        return 104857600L;
    }

    @Override
    public final long getMinSize() {
        // 1024 bytes is 1 KiB.
        return 1024L;
    }

}
