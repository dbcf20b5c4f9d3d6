package app.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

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
    Resource<?> putEntry(final Key key, final Resource<?> entry);
    Resource<?> removeEntry(final Key key);
    void setRemovalListener(final RemovalListener listener);

    interface RemovalListener {
        void onEntryRemoved(final Resource<?> entry);
    }
}
