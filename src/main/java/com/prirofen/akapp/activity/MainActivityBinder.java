/*
 * Copies the optional "index" and "subIndex" int extras from a Bundle into a MainActivity's
 * targetTab and targetPosition fields, using the same keys that MainActivityRouter writes.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * BindRoute MainActivity
 * @see MainActivityRouter
 */
public class MainActivityBinder implements IRouteBinder {
    private static final String index = "index";
    private static final String subIndex = "subIndex";

    @Override
    public void bind(Object target, Bundle bundle) {
        MainActivity activity = (MainActivity) target;
        // A null bundle or an absent key leaves that field at its current value.
        if(bundle != null) {
            if(bundle.containsKey(index)) {
                activity.targetTab = bundle.getInt(index);
            }
            if(bundle.containsKey(subIndex)) {
                activity.targetPosition = bundle.getInt(subIndex);
            }
        }
    }
}
