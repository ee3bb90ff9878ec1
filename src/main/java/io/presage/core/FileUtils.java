package io.presage.core;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file if it exists.
     *
     * @return true if the file is gone
     */
    public static boolean delete(final File file) {
        return file == null || !file.exists() || file.delete();
    }
}
