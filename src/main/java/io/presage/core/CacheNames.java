/*
 * Constant names of the SDK's cache, cache reader and log files, grouped by owner. Where a group
 * has an extension, it is kept apart from the base name, and the log group also names its folder.
 */
package io.presage.core;

/**
 * Names of the files the SDK keeps.
 */
public final class CacheNames {

    public static final class FileNames {
        public static final String CACHE_FILE_NAME = "core_cache";
        public static final String BACKUP_FILE_NAME = "core_cache_backup";
    }

    public static final class CacheReader {
        public static final String NAME = "cache_reader";
        public static final String EXTENSION = ".cache";
    }

    public static final class Log {
        public static final String NAME = "core_log";
        public static final String EXTENSION = ".log";
        public static final String DIRECTORY = "core_logs";
    }
}
