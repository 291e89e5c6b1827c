/*
 * Route binder for SonAccountManageActivity; it casts the target but reads nothing from the
 * bundle.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class SonAccountManageActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object obj, Bundle data) {
        SonAccountManageActivity activity = (SonAccountManageActivity) obj;
    }
}
