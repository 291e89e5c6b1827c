/*
 * Copies optional index and showMaterial values from a Bundle onto a SchoolActivity; a null bundle
 * or an absent key leaves that field alone.
 */
package com.prirofen.akapp.business.school;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class SchoolActivityBinder implements IRouteBinder {
    private static final String index = "index";
    private static final String showMaterial = "showMaterial";

    @Override
    public void bind(Object object, Bundle bundle) {
        SchoolActivity target = (SchoolActivity) object;
        if (bundle != null) {
            // Without this check a missing key would set index to getInt's default of 0.
            if (bundle.containsKey(index)) {
                target.setIndex(bundle.getInt(index));
            }
            if (bundle.containsKey(showMaterial)) {
                target.setShowMaterial(bundle.getBoolean(showMaterial));
            }
        }
    }
}
