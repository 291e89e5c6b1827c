/*
 * Route binder for MsgActivity; bind only casts the target and reads nothing from the bundle.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MsgActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object obj, Bundle bundle) {
        // The cast throws ClassCastException if the route target is any other type.
        MsgActivity activity = (MsgActivity) obj;
    }
}
