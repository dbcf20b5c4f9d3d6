package app.cache;

import key.CacheKey;

import java.io.File;

/**
 * Stores files by cache key
 */
public interface CacheStore {
    void remove(final CacheKey key);
    void store(final CacheKey key, final FileFilter filter);
    /**
     * May return null; NoOpCacheStore always does.
     */
    File getFile(final CacheKey key);

    interface CacheStoreFactory {
        CacheStore create();
    }

    interface FileFilter {
        boolean accept(File file);
    }
}
