package app.cache;

import key.CacheKey;
import resource.CacheEntry;

/**
 * Keeps a set of cache entries
 */
public interface ImageCache {
    /**
     * ImageLruCache clears everything at 60 or above and halves its capacity from 40; lower levels
     * do nothing.
     */
    void trimToLevel(int level);
    void evictAll();
    CacheEntry<?> putEntry(final CacheKey key, final CacheEntry<?> entry);
    CacheEntry<?> removeEntry(final CacheKey key);
    void setRemovalListener(final RemovalListener listener);

    interface RemovalListener {
        void onEntryRemoved(final CacheEntry<?> entry);
    }
}
