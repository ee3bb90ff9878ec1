/*
 * Immutable pair of limits that FileSyncWorker receives with each event. For example, new
 * UploadConfig(10, 256 * 1024) writes every tenth event and clears the file when a batch would
 * take it past 262144 bytes.
 */
package io.presage.core;

/**
 * How the events of a cache file are kept until they are uploaded.
 */
public final class UploadConfig {

    /**
     * Number of events held in memory before they are written to the cache file.
     */
    public final int batchSize;

    /**
     * Most bytes the cache file may hold; past that it is cleared before the next batch is written.
     */
    public final long maxBytes;

    public UploadConfig(final int batchSize, final long maxBytes) {
        this.batchSize = batchSize;
        this.maxBytes = maxBytes;
    }
}
