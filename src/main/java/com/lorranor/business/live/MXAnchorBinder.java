/*
 * Route binder that casts the target to MXAnchor and copies no values from the bundle.
 */
package com.lorranor.business.live;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXAnchorBinder implements IRouteBinder {
    @Override
    public void bind(Object o, Bundle bundle) {
        MXAnchor routeService = (MXAnchor) o;
    }
}
