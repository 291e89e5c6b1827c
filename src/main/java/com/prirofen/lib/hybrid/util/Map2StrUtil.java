/*
 * Flattens a JSONObject's top-level entries into a map whose values all end up as strings.
 */
package com.prirofen.lib.hybrid.util;

import com.github.galnobex.utils.kt.LoggerKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Map2StrUtil {

    public static Map<String, Object> toStringMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap();
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);

                // Strings, objects and arrays keep their org.json text; other values, such as
                // numbers or booleans, are written out through Gson with HTML escaping turned off.
                map.put(key, value instanceof String || value instanceof JSONObject || value instanceof JSONArray ? value.toString() : gson.toJson(jsonObject.get(key)));
            }
        } catch (Exception e) {
            // A null jsonObject or any failure is logged, and the entries gathered so far,
            // possibly none, are returned.
            LoggerKt.exception("",e);
        }

        return map;
    }
}
