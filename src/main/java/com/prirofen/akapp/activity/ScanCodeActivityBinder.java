/*
 * Route binder for ScanCodeActivity that casts the target and reads no extras.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class ScanCodeActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle extras) {
        ScanCodeActivity targetActivity = (ScanCodeActivity) target;
    }
}
