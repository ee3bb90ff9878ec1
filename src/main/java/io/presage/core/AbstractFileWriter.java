/*
 * Keeps a rotating set of numbered files in a subfolder. The constructor rebuilds the queue from
 * the name_N files already there, oldest first, and resumes numbering after the highest N.
 * createFile gives the current file, nextFile creates the next number and appends it, and cleanup
 * trims the oldest files beyond getFileCount(). Size checks measure the public file field, and
 * results go to the optional callback.
 */
package io.presage.core;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.TreeMap;

/**
 * Writes to numbered files (name_N.extension) in its own folder, moving on to a new file once the
 * current one is full and keeping only the newest files.
 */
public abstract class AbstractFileWriter {

    public interface Callback {
        /**
         * @param written 1 if the write was attempted, 0 if it was refused before the file was touched
         */
        void onWriteResult(File file, boolean success, Exception error, int written);

        /**
         * Gets a file the writer has finished with.
         */
        void onFileRotated(File file);
    }

    public static final class WriteRequest {
        public final byte[] data;
        /**
         * The caller's stream the data comes from, closed once written if closeStream is set.
         */
        public final Closeable stream;
        public final boolean closeStream;
        /**
         * The file the data belongs to, handed back with the result.
         */
        public final File file;

        public WriteRequest(final byte[] data, final Closeable stream, final boolean closeStream, final File file) {
            this.data = data;
            this.stream = stream;
            this.closeStream = closeStream;
            this.file = file;
        }
    }

    public final Context context;
    public final File directory;
    public final int fileCount;
    public final long maxSize;
    /**
     * The writer's files, oldest first; the last is the current one.
     */
    public final Deque<File> queue = new ArrayDeque<>();
    public Callback callback;
    public File file;
    /**
     * Number of the newest file; nextFile increments it before naming, so a number is never reused
     * within a run.
     */
    private int index;

    /**
     * @param directory folder in which the writer's own folder is made
     * @param fileCount number of files kept
     * @param maxSize   size at which the writer moves on to a new file, at least {@link #getMinSize()}
     */
    public AbstractFileWriter(final Context context, final File directory, final int fileCount, final long maxSize)
            throws IOException {
        this.context = context;
        this.fileCount = fileCount;
        this.maxSize = maxSize;
        // getDirectory, getName and getExtension are called from this constructor before any
        // subclass field is set, so they must not depend on such fields.
        this.directory = new File(directory, getDirectory());
        if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
            throw new IOException("Could not create " + this.directory);
        }
        final String prefix = getName() + "_";
        final TreeMap<Integer, File> files = new TreeMap<>();
        // The TreeMap orders files by number, not by name, so name_2 precedes name_10, which
        // string order would reverse; names whose middle is not a number are skipped.
        for (File f : this.directory.listFiles()) {
            final String name = f.getName();
            if (name.startsWith(prefix) && name.endsWith(getExtension())) {
                try {
                    files.put(Integer.parseInt(name.substring(prefix.length(), name.length() - getExtension().length())), f);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        queue.addAll(files.values());
        // E.g. name_0 and name_3 on disk give a queue of both and index 3, so the next file is
        // name_4.
        index = files.isEmpty() ? 0 : files.lastKey();
    }

    public abstract String getName();

    public abstract String getExtension();

    public abstract String getDirectory();

    /**
     * Size past which the current file takes no more writes.
     */
    public abstract long getMaxFileSize();

    public abstract long getMinSize();

    public int getFileCount() {
        return fileCount;
    }

    public abstract void write(WriteRequest request);

    /**
     * @return the current file: the newest one the writer has, or its first
     */
    public File createFile() {
        // With an empty queue it names the file for the current index but does not create it on
        // disk.
        if (queue.isEmpty()) {
            queue.add(fileAt(index));
        }
        return queue.getLast();
    }

    public File nextFile() throws CacheException {
        final File next = fileAt(++index);
        try {
            // createNewFile returns false when the file exists; an existing regular file is
            // accepted, and anything else fails as CacheException.
            if (!next.createNewFile() && !next.isFile()) {
                throw new IOException("Not a file");
            }
        } catch (IOException e) {
            throw new CacheException("Could not create " + next, e);
        }
        queue.add(next);
        return next;
    }

    private File fileAt(final int i) {
        return new File(directory, getName() + "_" + i + getExtension());
    }

    public boolean isOverLimit() {
        // Both size checks read file, which must be set first or they throw NullPointerException;
        // a missing file has length 0 and never counts as full.
        return file.length() >= getMaxFileSize();
    }

    public boolean isSizeExceeded() {
        // E.g. maxSize 100 with getMinSize() 1024 gives a limit of 1024, so a maxSize below the
        // minimum is raised to it.
        return file.length() >= Math.max(maxSize, getMinSize());
    }

    /**
     * @return true if the writer holds more files than it keeps (as left by a run that kept more)
     */
    public boolean isCountExceeded() {
        return queue.size() > getFileCount();
    }

    public boolean needsCleanup() {
        return queue.size() > getFileCount();
    }

    /**
     * Deletes the oldest files until only the kept number is left.
     */
    public void cleanup() {
        // E.g. getFileCount() 3 with five files queued deletes the two oldest; each is removed
        // from the queue before it is deleted.
        while (queue.size() > getFileCount()) {
            FileUtils.delete(queue.removeFirst());
        }
    }

    /**
     * Hands the finished file to the callback.
     */
    public void onFileRotated(final File finished) {
        // With no callback set, rotation and write results are dropped silently.
        if (callback != null) {
            callback.onFileRotated(finished);
        }
    }

    public void notifyListener(final File file, final boolean success, final Exception error, final int written) {
        if (callback != null) {
            callback.onWriteResult(file, success, error, written);
        }
    }
}
