/*
 * Casts the target to RNRuntime and reads nothing from the bundle, so no values are bound.
 */
package com.prirofen.akapp.rn.runtime;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class RNRuntimeBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        RNRuntime t = (RNRuntime) target;
    }

}
