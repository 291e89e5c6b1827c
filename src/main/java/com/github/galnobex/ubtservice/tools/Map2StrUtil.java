/*
 * Converts between org.json objects, Java maps and "&"-joined strings. The JSON methods differ in
 * how a value becomes text: jsonToString and jsonToMapEncode keep strings raw, while jsonToMap
 * runs strings through Gson as well. arrayToList recurses into nested arrays and objects and hands
 * objects to jsonToMap. Apart from arrayToList, which lets JSONException reach the caller, the
 * JSON methods log a failure and return what was built so far. stringToMap parses an "&"- and
 * "="-separated string, URL-decoding keys and values.
 */
package com.github.galnobex.ubtservice.tools;

import androidx.collection.ArrayMap;

import com.github.galnobex.utils.kt.LoggerKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map2StrUtil {

    /**
     * Gives "k1=v1&k2=v2". String values are kept raw, nested objects and arrays become their JSON
     * text and all others become Gson JSON. A null
     * object or a failure is logged, and the text built so far is returned, possibly "".
     */
    public static String jsonToString(JSONObject jsonObject) {
        StringBuilder sb = new StringBuilder();

        try {
            // Output order follows the JSONObject's own keys() iteration.
            for (Iterator<String> i = jsonObject.keys(); i.hasNext(); ) {
                String k = i.next();

                Gson gson = new Gson();
                String v;

                Object valueObj = jsonObject.get(k);
                // Example: {"a":"x","n":1,"o":{"b":2}} yields a=x, n=1 and o={"b":2}, with the
                // Gson JSON of 1 being 1.
                if (valueObj instanceof String || valueObj instanceof JSONObject || valueObj instanceof JSONArray) {
                    v = valueObj.toString();
                } else {
                    v = gson.toJson(valueObj);
                }

                // The separator goes before every pair but the first, so there is no leading or
                // trailing &.
                if (sb.length() > 0) sb.append("&");

                // Only the key is URL-encoded; the value is appended as it is.
                sb.append(k != null ? URLEncoder.encode(k, "UTF-8") : "");
                sb.append("=");
                sb.append(v != null ? v : "");
            }
        } catch (Exception e) {
            LoggerKt.e("", e);
        }

        return sb.toString();
    }

    /**
     * Turns a JSONArray into a List, recursing so nested arrays become Lists and nested objects
     * become maps built by jsonToMap. JSONException is declared and reaches the caller, and a null
     * array throws.
     */
    public static List<Object> arrayToList(JSONArray array) throws JSONException {
        List<Object> jsonList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = arrayToList(((JSONArray) value));
            } else if (value instanceof JSONObject) {
                // Nested objects follow jsonToMap's rules, so their string values arrive
                // Gson-quoted and their own nested values as JSON text.
                value = jsonToMap((JSONObject) value);
            }
            jsonList.add(value);
        }
        return jsonList;
    }

    /**
     * Every value except a nested object or array (kept as its JSON text) goes through Gson,
     * strings included, so "a" is stored as "\"a\"". Default Gson
     * escapes HTML characters. A failure returns only the entries added so far.
     */
    public static Map<String, Object> jsonToMap(JSONObject jsonObject) {
        Map<String, Object> valueMap = new HashMap<>();

        try {
            for (Iterator<String> i = jsonObject.keys(); i.hasNext(); ) {
                String k = i.next();

                Gson gson = new Gson();

                Object valueObj = jsonObject.get(k);
                // A null jsonObject throws inside the try, so the caller gets an empty map.
                valueMap.put(k, valueObj instanceof JSONObject || valueObj instanceof JSONArray ? valueObj.toString() : gson.toJson(valueObj));
            }

        } catch (Exception e) {
            LoggerKt.e("", e);
        }

        return valueMap;
    }

    /**
     * Unlike jsonToMap, string values stay raw and nested objects and arrays their JSON text.
     * Other values become Gson JSON without HTML escaping. No URL-encoding is applied.
     */
    public static Map<String, Object> jsonToMapEncode(JSONObject jsonObject) {
        Map<String, Object> valueMap = new HashMap<>();
        try {
            // One Gson is built per call and reused for every key.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            for (Iterator<String> i = jsonObject.keys(); i.hasNext(); ) {
                String k = i.next();

                Object valueObj = jsonObject.get(k);
                String v;
                if (valueObj instanceof String || valueObj instanceof JSONObject || valueObj instanceof JSONArray) {
                    v = valueObj.toString();
                } else {
                    v = gson.toJson(jsonObject.get(k));
                }
                valueMap.put(k, v);
            }

        } catch (Exception e) {
            LoggerKt.e("", e);
        }

        return valueMap;
    }

    public static String mapToString(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            if (sb.length() > 0) {
                sb.append(",");
            }

            String key = (String) it.next();
            Object value = map.get(key);
            try {
                sb.append(key != null ? URLEncoder.encode(key, "UTF-8") : "");
                sb.append("&");
                sb.append(value != null ? value.toString() : "");
            } catch (UnsupportedEncodingException e) {
                LoggerKt.e("", e);
            }

        }
        return sb.toString();
    }

    /**
     * Joins entries as k=v with &, URL-encoding only the keys. String values stay raw; other
     * values become Gson JSON without HTML escaping, so a List of 1 and 2 gives [1,2] and a null
     * value gives the text null. Order follows the map's key iteration.
     */
    public static String mapToEncodeString(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            if (sb.length() > 0) {
                sb.append("&");
            }

            String key = (String) it.next();
            Object value = map.get(key);
            try {
                String v;
                if (value instanceof String) {
                    v = value.toString();
                } else {
                    v = gson.toJson(value);
                }

                sb.append(key != null ? URLEncoder.encode(key, "UTF-8") : "");
                sb.append("=");
                sb.append(v != null ? v : "");
            } catch (UnsupportedEncodingException e) {
                LoggerKt.e("", e);
            }

        }
        return sb.toString();
    }

    /**
     * Splits on & and then on =, URL-decoding both sides, so "a=1&b=x%20y" maps a to 1 and b to "x
     * y". A pair with no = maps to "", a later duplicate key overwrites the earlier one, and a
     * null input throws.
     */
    public static Map<String, Object> stringToMap(String unformatStr) {
        Map<String, Object> map = new ArrayMap<>();

        String[] pairs = unformatStr.split("&");
        for (String pair : pairs) {
            // Limit -1 keeps trailing empty parts, so "a=" gives a value of "". Text after a
            // second = is dropped, so "a=b=c" maps a to b.
            String[] entry = pair.split("=", -1);

            try {
                map.put(URLDecoder.decode(entry[0], "UTF-8"), entry.length > 1 ? URLDecoder.decode(entry[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                LoggerKt.e("", e);
            }
        }
        return map;
    }

}
