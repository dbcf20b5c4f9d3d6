/*
 * Puts five single-unit resources into an ImageLruCache of capacity four, then checks that one
 * entry is evicted and reported to the removal listener. trimToLevel must leave the cache alone at
 * level 39, halve it at 40 and empty it at 60.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.signature.StringSignature;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ImageLruCacheTest {

    @Test
    public void keepsCapacityReportsEvictionsAndTrimsByLevel() {
        ImageLruCache cache = new ImageLruCache(4);
        final List<Resource<?>> removed = new ArrayList<>();
        cache.setRemovalListener(new ImageCache.RemovalListener() {
            @Override
            public void onEntryRemoved(Resource<?> entry) {
                removed.add(entry);
            }
        });
        List<Resource<?>> entries = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Resource<?> entry = new SimpleResource<>("image" + i);
            entries.add(entry);
            cache.put(new StringSignature("key" + i), entry);
        }
        // Each SimpleResource counts as size 1, so the fifth put pushes the first entry out.
        assertEquals(4, cache.getCurrentSize());
        assertEquals(1, removed.size());
        assertSame(entries.get(0), removed.get(0));

        // Level 39 removes nothing, while level 40 takes the size from four to two and adds two
        // reports to the listener.
        cache.trimToLevel(39);
        assertEquals(4, cache.getCurrentSize());
        cache.trimToLevel(40);
        assertEquals(2, cache.getCurrentSize());
        assertEquals(3, removed.size());
        // Level 60 removes the remaining two, so five reports match the five entries put.
        cache.trimToLevel(60);
        assertEquals(0, cache.getCurrentSize());
        assertEquals(5, removed.size());
    }
}
