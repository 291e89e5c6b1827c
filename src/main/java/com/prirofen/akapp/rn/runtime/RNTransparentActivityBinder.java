/*
 * Copies the same four routing extras as RNActivityBinder (component name, full-screen and
 * back-pressed flags, and a nested params bundle) onto an RNTransparentActivity.
 */
package com.prirofen.akapp.rn.runtime;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class RNTransparentActivityBinder implements IRouteBinder {
    private static final String ComponentName = "ComponentName";
    private static final String fullScreen = "fullScreen";
    private static final String backPressed = "backPressed";
    private static final String params = "params";

    @Override
    public void bind(Object target, Bundle bundle) {
        RNTransparentActivity t = (RNTransparentActivity) target;
        // A null bundle binds nothing, absent keys leave the activity's fields unchanged, and a
        // target of any other type fails at the cast above.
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
                // getBundle returns null if the stored value is not a Bundle, and that null is
                // passed on to setParams.
                t.setParams(bundle.getBundle(params));
            }
        }
    }

}
