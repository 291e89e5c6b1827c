/*
 * Route binder for MyOrderActivity; it casts the target but copies no extras.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MyOrderActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle extras) {
        MyOrderActivity mTarget = (MyOrderActivity) target;
    }
}
