/*
 * Route binder for the start page; bind casts the target to StartActivity and copies no bundle
 * values into it.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class StartActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        StartActivity activity = (StartActivity) target;
    }
}
