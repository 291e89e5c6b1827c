/*
 * Every MMKV instance, whatever its id, reads and writes one static map. Values written through
 * one instance are therefore seen by any other, including instances made later. Only the shadowed
 * encode and get overloads touch the map, and each getter returns its default when the stored
 * value has another type.
 */
package com.welrerio.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * MMKV's store lives in a native library that a JVM can't load: this shadow keeps its values in a
 * map that outlives the objects reading it, as the store's file outlives an app's settings objects.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    /**
     * Shared by all instances and all ids, so the same key under two ids is a single entry.
     */
    static final Map<String, Object> STORE = new HashMap<>();

    @RealObject
    private MMKV realObject;

    @Implementation
    protected static String initialize(Context context) {
        // Only builds a path under the files directory; nothing is loaded or created there.
        return context.getFilesDir() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode) {
        // Makes an MMKV without running its constructor; the id and mode are ignored.
        return Shadow.newInstanceOf(MMKV.class);
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return Shadow.newInstanceOf(MMKV.class);
    }

    /**
     * Reports zero entries imported; the preferences are not read.
     */
    @Implementation
    protected int importFromSharedPreferences(SharedPreferences preferences) {
        return 0;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        // Returns true whether or not the key already held a value.
        return STORE.put(key, value) != null || true;
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return STORE.put(key, value) != null || true;
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return STORE.put(key, value) != null || true;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return STORE.put(key, value) != null || true;
    }

    @Implementation
    protected String getString(String key, String defValue) {
        Object value = STORE.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        Object value = STORE.get(key);
        // The value must have been stored with the same type. After encode(key, 2), getInt gives 2
        // but getLong gives its default, since an Integer is not a Long.
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        Object value = STORE.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        Object value = STORE.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Implementation
    protected boolean containsKey(String key) {
        return STORE.containsKey(key);
    }

    @Implementation
    protected SharedPreferences.Editor remove(String key) {
        STORE.remove(key);
        // MMKV is its own SharedPreferences.Editor, so the instance itself is returned for
        // chaining.
        return realObject;
    }
}
