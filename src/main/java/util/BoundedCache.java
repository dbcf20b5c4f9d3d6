package util;

import com.bumptech.glide.util.LruCache;

/**
 * A least-recently-used cache bounded by the total size of its values, on Glide's LruCache.
 */
public class BoundedCache<K, V> extends LruCache<K, V> {

    public BoundedCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Size of one value; every value counts 1 unless a subclass says otherwise.
     */
    protected int sizeOf(V value) {
        return 1;
    }

    /**
     * Called for every value dropped to stay within the capacity or by evictAll and trimTo.
     */
    protected void onEvicted(K key, V value) {
    }

    @Override
    protected final int getSize(V value) {
        return sizeOf(value);
    }

    @Override
    protected final void onItemEvicted(K key, V value) {
        onEvicted(key, value);
    }

    public V putEntry(K key, V value) {
        return put(key, value);
    }

    public V removeEntry(K key) {
        return remove(key);
    }

    public void evictAll() {
        clearMemory();
    }

    protected void trimTo(int size) {
        trimToSize(size);
    }

    public int getCapacity() {
        return getMaxSize();
    }
}
