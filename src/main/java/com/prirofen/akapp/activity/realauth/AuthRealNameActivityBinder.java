/*
 * Route binder for AuthRealNameActivity: bind casts the target to that activity but copies nothing
 * from the extras Bundle into it.
 */
package com.prirofen.akapp.activity.realauth;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AuthRealNameActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle extras) {
        AuthRealNameActivity activity = (AuthRealNameActivity) target;
    }
}
