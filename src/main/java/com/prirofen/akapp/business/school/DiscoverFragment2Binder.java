/*
 * Copies the route extras keyword, isBearer and showMaterial from a Bundle into the discover
 * fragment's fields. A null bundle, or keys absent from it, leave the fields at their defaults.
 * The key strings match those DiscoverFragment2Router writes.
 */
package com.prirofen.akapp.business.school;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class DiscoverFragment2Binder implements IRouteBinder {
    private static final String keyword = "keyword";

    private static final String isBearer = "isBearer";

    private static final String showMaterial = "showMaterial";


    @Override
    public void bind(Object target, Bundle bundle) {
        DiscoverFragment2 _target = (DiscoverFragment2) target;
        if (bundle != null) {
            if (bundle.containsKey(keyword)) {
                _target.keyword = bundle.getString(keyword);
            }
            if (bundle.containsKey(isBearer)) {
                _target.isBearer = bundle.getBoolean(isBearer);
            }
            if (bundle.containsKey(showMaterial)) {
                _target.showMaterial = bundle.getBoolean(showMaterial);
            }
        }
    }
}
