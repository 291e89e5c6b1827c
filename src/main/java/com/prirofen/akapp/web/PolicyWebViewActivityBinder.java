package com.prirofen.akapp.web;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * Copies route extras onto a PolicyWebViewActivity; a key that is absent keeps the activity's
 * value.
 */
public class PolicyWebViewActivityBinder implements IRouteBinder {
    private static final String url = "url";
    private static final String title = "title";

    @Override
    public void bind(Object target, Bundle bundle) {
        PolicyWebViewActivity t = (PolicyWebViewActivity) target;
        if (null != bundle) {
            if (bundle.containsKey(url)) {
                t.setUrl(bundle.getString(url));
            }
            if (bundle.containsKey(title)) {
                t.setTitle(bundle.getString(title));
            }
        }
    }
}
