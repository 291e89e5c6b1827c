/*
 * Sets an MXWebDialogFragment's URL from the arg_url bundle entry when that entry is present; a
 * null bundle or a missing key leaves the fragment unchanged.
 */
package com.bridalix.arch.hybrid;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXWebDialogFragmentBinder implements IRouteBinder {


    private static final String arg_url = "arg_url";

    @Override
    public void bind(Object target, Bundle bundle) {
        // A target of any other type throws ClassCastException here.
        MXWebDialogFragment fragment = (MXWebDialogFragment) target;
        if (bundle != null) {
            if (bundle.containsKey(arg_url)) {
                fragment.setUrl(bundle.getString(arg_url));
            }

        }
    }
}
