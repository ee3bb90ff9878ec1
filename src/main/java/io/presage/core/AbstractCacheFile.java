/*
 * On construction, creates the folder if needed and an empty file named getName() plus
 * getExtension(), keeping any existing file, and throws IOException when either cannot be made.
 */
package io.presage.core;

import java.io.File;
import java.io.IOException;

/**
 * A cache file in a folder, named by the subclass.
 */
public abstract class AbstractCacheFile {

    public final File file;

    public AbstractCacheFile(final File directory) throws IOException {
        file = new File(directory, getName() + getExtension());
        if (!directory.isDirectory() && !directory.mkdirs() || !file.isFile() && !file.createNewFile()) {
            throw new IOException("Could not create " + file);
        }
    }

    public abstract String getName();

    public abstract String getExtension();
}
