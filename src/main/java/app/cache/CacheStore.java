/*
 * Declares a file store keyed by Glide Key, with removal, filter-based storing and lookup, plus
 * factory and file-filter callbacks.
 */
package app.cache;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Stores files by cache key
 */
public interface CacheStore {
    void remove(final Key key);
    void store(final Key key, final FileFilter filter);
    File getFile(final Key key);

    interface CacheStoreFactory {
        CacheStore create();
    }

    interface FileFilter {
        boolean accept(File file);
    }
}
