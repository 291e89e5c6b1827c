/*
 * Copies routing arguments from a Bundle onto an MXFlutterTransparentActivity. It reads the same
 * keys, in the same way, as the binder for MXFlutterActivity. Each key is applied only when
 * present, and a null Bundle returns after the cast. The params extra is decoded from URL-safe,
 * unpadded Base64 JSON, which is the encoding MXFlutterTransparentActivityRouter.Builder.params
 * produces.
 */
package com.bridalix.flutter.runtime;

import android.os.Bundle;
import android.util.Base64;

import cn.altavik.android.rudolph.IRouteBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class MXFlutterTransparentActivityBinder implements  cn.altavik.android.rudolph.IRouteBinder{

    private final static String url = "url";
    private final static String params = "params";
    private final static String uniqueId = "uniqueId";
    private final static String opaque = "opaque";
    private final static String supportPanBack = "supportPanBack";
    private final static String animated = "animated";
    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast comes first, so a target of the wrong type throws ClassCastException even when
        // the Bundle is null.
        MXFlutterTransparentActivity activity = (MXFlutterTransparentActivity)target;
        if (bundle == null)
            return;
        if (bundle.containsKey(url)) {
            activity.setUrl(bundle.getString(url));
        }
        if (bundle.containsKey(params)) {
            String base64 = bundle.getString(params);
            // The Base64 flags must match the router's exactly. The decoded bytes become JSON text
            // in the platform default charset, as the router used that same charset to get the
            // bytes.
            String decodedParam = new String(Base64.decode(base64.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING));
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            // With Gson's default settings, numeric values come back as Double: an int 5 sent by
            // the router arrives as 5.0.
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
