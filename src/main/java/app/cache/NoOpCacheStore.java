package app.cache;

import key.CacheKey;

import java.io.File;

/**
 * Stores nothing: remove and store do nothing, and getFile always returns null.
 */
public class NoOpCacheStore implements CacheStore {

    @Override
    public void remove(final CacheKey key) {
    }

    @Override
    public void store(final CacheKey key, final FileFilter filter) {

    }

    @Override
    public File getFile(final CacheKey key) {
        return null;
    }
}
