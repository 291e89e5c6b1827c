/*
 * Route binder for RealAwardActivity; bind casts the target and reads nothing from params.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class RealAwardActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object o, Bundle params) {
        RealAwardActivity activity = (RealAwardActivity) o;
    }
}
