/*
 * Route binder for NewRealAwardActivity; it casts the target and reads nothing from the extras
 * bundle.
 */
package com.prirofen.akapp.activity.reward;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class NewRealAwardActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle extras) {
        NewRealAwardActivity activity = (NewRealAwardActivity) target;
    }
}
