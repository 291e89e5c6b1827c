/*
 * Keeps values in one process-wide LRU map, either held directly or behind a SoftReference that
 * the garbage collector may clear. Keys get a "strong:" or "weak:" prefix, so the same key used in
 * both modes makes two separate entries, and get() must be called with the same strong flag as
 * put().
 */
package com.bridalix.android.library.kit.util.memorycache;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import java.lang.ref.SoftReference;

public class SimpleMemoryCache {

    private static volatile SimpleMemoryCache instance;
    
    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static SimpleMemoryCache get() {
        if (null == instance) {
            synchronized (SimpleMemoryCache.class) {
                if (null == instance) {
                    instance = new SimpleMemoryCache();
                }
            }
        }
        return instance;
    }

    private SimpleMemoryCache() {
    }


    /**
     * Holds at most 128 entries, since each entry counts as size one; the least recently used
     * entry is dropped first.
     */
    private volatile LruCache<String, Object> CACHE = new LruCache<>(128);

    public synchronized void put(String key,Object value, boolean strong) {
        if (strong) {
            CACHE.put("strong:"+key, value);
        } else {
            CACHE.put("weak:"+key,new SoftReference<>(value));
        }
    }

    @Nullable
    public synchronized <T> T get(String key, boolean strong) {
        try {
            if (strong) {
                Object object = CACHE.get("strong:"+key);
                // A strongly stored value that is itself a SoftReference is treated as a mistake;
                // the exception is caught below and null is returned.
                if (object instanceof SoftReference) {
                    throw new RuntimeException("Maybe use wrong STRONG type");
                }
                return (T) object;
            } else {
                SoftReference<Object> softObject = (SoftReference<Object>) CACHE.get("weak:"+key);
                if (null == softObject) {
                    return null;
                }
                // Returns null once the referent has been collected.
                return (T) softObject.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
