/*
 * Writes the engine's state string to its data file as UTF-8. Any existing data file is first
 * renamed to the backup name, and the backup is deleted once the write completes.
 */
package io.presage.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The engine's state on disk: the previous state is kept as the backup until the new one is written.
 */
public final class EngineStorage {

    public final File dataFile;
    public final File backupFile;

    public EngineStorage(final Context context, final File dataFile, final File backupFile) {
        this.dataFile = dataFile;
        this.backupFile = backupFile;
    }

    public void save(final String state) throws IOException {
        // If the rename fails, the old file stays in place and nothing is written.
        if (dataFile.exists() && !dataFile.renameTo(backupFile)) {
            throw new IOException("Could not back up " + dataFile);
        }
        try (FileOutputStream out = new FileOutputStream(dataFile)) {
            out.write(state.getBytes(StandardCharsets.UTF_8));
        }
        // Reached only after the write and close succeed; if writing throws, the backup remains on
        // disk.
        FileUtils.delete(backupFile);
    }
}
