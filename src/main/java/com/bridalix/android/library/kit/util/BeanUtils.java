package com.bridalix.android.library.kit.util;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * Copies of data objects.
 */
public class BeanUtils {

    /** A deep copy of a data object, through its JSON form; null for null. */
    public static Object copy(Object bean) {
        if (bean == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(bean), bean.getClass());
    }

    /** Every entry of the bundle; an empty map for null. */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new ArrayMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }
}
