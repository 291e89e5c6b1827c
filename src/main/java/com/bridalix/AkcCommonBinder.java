/*
 * Route binder for AkcCommon; bind casts the instance but reads nothing from the Bundle.
 */
package com.bridalix;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AkcCommonBinder implements IRouteBinder {
    @Override
    public void bind(Object instance, Bundle args) {
        // The cast throws ClassCastException if the router passes any object that is not an
        // AkcCommon.
        AkcCommon realInstance = ((AkcCommon) instance);
    }
}
