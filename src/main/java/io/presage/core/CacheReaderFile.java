package io.presage.core;

import java.io.File;
import java.io.IOException;

/**
 * Cache file using the cache reader's name and extension.
 */
public final class CacheReaderFile extends AbstractCacheFile {

    /**
     * File name for the cache reader file.
     */
    public static final String NAME = CacheNames.CacheReader.NAME;

    /**
     * File extension for cache reader files.
     */
    public static final String EXTENSION = CacheNames.CacheReader.EXTENSION;

    /**
     * Create a new instance of {@link CacheReaderFile}.
     *
     * @param directory Directory where the cache reader file will be stored
     * @throws IOException If the file cannot be created
     */
    public CacheReaderFile(final File directory) throws IOException {
        // Name and extension come from the overrides below, which return constants, so they are
        // usable while the superclass constructor runs.
        super(directory);
    }

    @Override
    public final String getName() {
        // Fixed name, so every instance in the same directory refers to the same file.
        return NAME;
    }

    @Override
    public final String getExtension() {
        return EXTENSION;
    }

}
