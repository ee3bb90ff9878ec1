/*
 * Helpers for deleting a file if present and for choosing the folder for files kept out of
 * backups.
 */
package io.presage.core;

import android.content.Context;
import android.os.Build;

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
        // Null and missing files count as already gone; otherwise the result is that of delete.
        return file == null || !file.exists() || file.delete();
    }

    /**
     * The folder kept out of backups: the no-backup folder, or the files folder below Lollipop.
     */
    public static File noBackupDir(final Context context) {
        // getNoBackupFilesDir arrived in API 21, hence the version check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getNoBackupFilesDir() : context.getFilesDir();
    }
}
