/*
 * Copies routing extras from a Bundle onto an RNActivity through its setters, acting as that
 * activity's IRouteBinder; RNTransparentActivityBinder reads the same four keys.
 */
package com.prirofen.akapp.rn.runtime;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class RNActivityBinder implements IRouteBinder {
    private static final String ComponentName = "ComponentName";
    private static final String fullScreen = "fullScreen";
    private static final String backPressed = "backPressed";
    private static final String params = "params";

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if the router passes any other kind of target.
        RNActivity t = (RNActivity) target;
        // With a null bundle nothing is set, and each key is applied only when present, so missing
        // extras leave the activity's current values in place.
        if (null != bundle) {
            if (bundle.containsKey(ComponentName)) {
                t.setComponentName(bundle.getString(ComponentName));
            }
            if (bundle.containsKey(fullScreen)) {
                t.setFullScreen(bundle.getBoolean(fullScreen));
            }
            if (bundle.containsKey(backPressed)) {
                t.setBackPressed(bundle.getBoolean(backPressed));
            }
            if (bundle.containsKey(params)) {
                t.setParams(bundle.getBundle(params));
            }
        }
    }

}
