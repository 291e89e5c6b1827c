/*
 * Copies route extras from a Bundle into fields of an AKHomeFragment. The string keys match the
 * ones AKHomeFragmentRouter.Builder writes. A null bundle, or a missing key, leaves the matching
 * field unchanged. The categories extra is reversed from the router's encoding: URL-safe, unpadded
 * Base64 is decoded back to JSON text, and Gson then parses that JSON into a list of
 * DynamicTabBean.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.os.Bundle;
import android.util.Base64;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AKHomeFragmentBinder implements IRouteBinder {
    /**
     * Each key constant is named after the extra it reads and must stay equal to the literal used
     * in AKHomeFragmentRouter.Builder, or the value is silently skipped.
     */
    private static final String id = "id";
    private static final String tab = "tab";
    private static final String location = "location";
    private static final String categories = "categories";

    @Override
    public void bind(Object o, Bundle bundle) {
        // The cast throws ClassCastException when the binder is handed any other object.
        AKHomeFragment obj = (AKHomeFragment) o;
        if (bundle != null) {
            if (bundle.containsKey(id)) {
                obj.categoryId = bundle.getString(id);
            }
            if (bundle.containsKey(tab)) {
                obj.categoryName = bundle.getString(tab);
            }
            if (bundle.containsKey(location)) {
                // The int read here is the value given to setLocation.
                obj.initialPosition = bundle.getInt(location);
            }
            if (bundle.containsKey(categories)) {
                String tabBeansAsString = bundle.getString(categories);
                // The flags must match the encoder's exactly; for example the router turns the
                // JSON "[{}]" into "W3t9XQ" with no trailing "==", and decoding needs NO_PADDING
                // to accept that length. Text that is not valid Base64 makes Base64.decode throw
                // IllegalArgumentException.
                String json = new String(Base64.decode(tabBeansAsString.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING));
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // DynamicTabBean elements instead of generic maps.
                Type tabBeanType = new TypeToken<List<DynamicTabBean>>() {
                }.getType();
                obj.tabBeans = new Gson().fromJson(json, tabBeanType);
            }
        }
    }
}
