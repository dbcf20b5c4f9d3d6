/*
 * Implements CacheStore by storing nothing: remove and store do nothing, and getFile always
 * returns null.
 */
package app.cache;

import com.bumptech.glide.load.Key;

import java.io.File;

public class NoOpCacheStore implements CacheStore {

    @Override
    public void remove(final Key key) {
    }

    @Override
    public void store(final Key key, final FileFilter filter) {

    }

    @Override
    public File getFile(final Key key) {
        return null;
    }
}
