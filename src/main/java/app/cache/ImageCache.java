package app.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Keeps a set of cache entries
 */
public interface ImageCache {
    /**
     * ImageLruCache clears everything at TRIM_MEMORY_MODERATE or above and halves its capacity from
     * TRIM_MEMORY_BACKGROUND; lower levels do nothing.
     */
    void trimToLevel(int level);
    void clearMemory();
    Resource<?> put(final Key key, final Resource<?> entry);
    Resource<?> remove(final Key key);
    void setRemovalListener(final RemovalListener listener);

    interface RemovalListener {
        void onEntryRemoved(final Resource<?> entry);
    }
}
