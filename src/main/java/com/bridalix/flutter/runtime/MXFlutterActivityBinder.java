/*
 * Copies routing arguments from a Bundle onto an MXFlutterActivity. It implements the rudolph
 * IRouteBinder, so the routing library supplies the target and its Bundle. Each key is read only
 * when the Bundle contains it, so an absent key leaves the activity's current value untouched. A
 * null Bundle returns before any setter runs. The params extra is URL-safe, unpadded Base64 of a
 * JSON object, the same encoding MXFlutterActivityRouter.Builder.params writes, and it is turned
 * back into a string-keyed map.
 */
package com.bridalix.flutter.runtime;

import android.os.Bundle;
import android.util.Base64;

import cn.altavik.android.rudolph.IRouteBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class MXFlutterActivityBinder implements cn.altavik.android.rudolph.IRouteBinder {
    private final static String url = "url";
    private final static String params = "params";
    private final static String uniqueId = "uniqueId";
    private final static String opaque = "opaque";
    private final static String supportPanBack = "supportPanBack";
    private final static String animated = "animated";

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast runs before the null check, so a target of any other type throws
        // ClassCastException even when the Bundle is null.
        MXFlutterActivity activity = (MXFlutterActivity)target;
        if (bundle == null)
            return;
        if (bundle.containsKey(url)) {
            activity.setUrl(bundle.getString(url));
        }
        if (bundle.containsKey(params)) {
            String base64 = bundle.getString(params);
            // This reverses the router's encoding with the same URL_SAFE and NO_PADDING flags: it
            // decodes the Base64 text to bytes, then reads those bytes as JSON text in the
            // platform default charset.
            String decodedParam = new String(Base64.decode(base64.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING));
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            // With Gson's default settings, JSON numbers become Double in a Map<String, Object>,
            // so a value of 3 put in by the router reads back here as 3.0.
            Map<String, Object> paramMap = gson.fromJson(decodedParam, type);
            activity.setParams(paramMap);
        }
        if (bundle.containsKey(uniqueId)) {
            activity.setUniqueId(bundle.getString(uniqueId));
        }
        if (bundle.containsKey(opaque)) {
            activity.setOpaque(bundle.getBoolean(opaque));
        }
        if (bundle.containsKey(supportPanBack)) {
            activity.setSupportPanBack(bundle.getBoolean(supportPanBack));
        }
        if (bundle.containsKey(animated)) {
            activity.setAnimated(bundle.getBoolean(animated));
        }
    }
}
