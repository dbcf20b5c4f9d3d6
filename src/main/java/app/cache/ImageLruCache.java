package app.cache;

import android.annotation.SuppressLint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import util.BoundedCache;

/**
 * A size-bounded cache of entries that can be trimmed by level
 */
public class ImageLruCache extends BoundedCache<Key, Resource<?>> implements ImageCache {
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
        // 60 and up evicts everything; 40–59 trims to half of getCapacity(), for example 1001 down
        // to 500 by integer division.
        if (level >= 60) {
            evictAll();
        } else if (level >= 40) {
            trimTo(getCapacity() / 2);
        }
    }

    @Override
    protected int sizeOf(final Resource<?> value) {
        return value.getSize();
    }

    @Override
    protected void onEvicted(final Key key, final Resource<?> entry) {
        // The listener is optional, and evictions before it is set are not reported.
        if (listener != null) {
            listener.onEntryRemoved(entry);
        }
    }
}
