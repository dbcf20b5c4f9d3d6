package app.cache;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

/**
 * A size-bounded cache of entries that can be trimmed by level
 */
public class ImageLruCache extends LruCache<Key, Resource<?>> implements ImageCache {
    private RemovalListener listener;

    public ImageLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void setRemovalListener(final RemovalListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void trimToLevel(final int level) {
        // MODERATE and up evicts everything; BACKGROUND up to MODERATE trims to half of getMaxSize(),
        // for example 1001 down to 500 by integer division.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    protected int getSize(final Resource<?> value) {
        return value.getSize();
    }

    @Override
    protected void onItemEvicted(final Key key, final Resource<?> entry) {
        // The listener is optional, and evictions before it is set are not reported.
        if (listener != null) {
            listener.onEntryRemoved(entry);
        }
    }
}
