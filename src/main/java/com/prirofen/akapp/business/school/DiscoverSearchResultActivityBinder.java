/*
 * Copies keyword, index and showMaterial from a route Bundle into a DiscoverSearchResultActivity
 * through its setters. Missing keys, or a null bundle, leave the activity's values untouched.
 */
package com.prirofen.akapp.business.school;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class DiscoverSearchResultActivityBinder implements IRouteBinder {
    private static final String keyword = "keyword";
    private static final String index = "index";
    private static final String showMaterial = "showMaterial";

    @Override
    public void bind(Object target, Bundle bundle) {
        DiscoverSearchResultActivity _target = (DiscoverSearchResultActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(keyword)) {
                _target.setKeyword(bundle.getString(keyword));
            }
            if (bundle.containsKey(index)) {
                // getInt runs only when the key exists, so an absent index does not overwrite the
                // activity's value with 0.
                _target.setIndex(bundle.getInt(index));
            }
            if (bundle.containsKey(showMaterial)) {
                _target.setShowMaterial(bundle.getBoolean(showMaterial));
            }
        }
    }
}
