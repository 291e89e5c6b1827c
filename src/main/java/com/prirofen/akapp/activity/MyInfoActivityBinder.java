/*
 * Route binder for MyInfoActivity; bind only casts the target and reads no bundle extras.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MyInfoActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object obj, Bundle bundle) {
        MyInfoActivity activity = (MyInfoActivity) obj;
    }
}
