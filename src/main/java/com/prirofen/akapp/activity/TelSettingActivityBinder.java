/*
 * Route binder for TelSettingActivity: bind casts the target, throwing ClassCastException for any
 * other type, and reads nothing from the bundle.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class TelSettingActivityBinder implements IRouteBinder {

    public TelSettingActivityBinder () {

    }

    @Override
    public void bind(Object target, Bundle bundle) {
        TelSettingActivity mTarget = (TelSettingActivity) target;

    }
}
