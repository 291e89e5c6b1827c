/*
 * Route binder for MXUpgradeService: bind casts the routed object to that type and copies nothing
 * from the bundle.
 */
package com.bridalix.arch.upgrade;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MXUpgradeServiceBinder implements IRouteBinder {
    @Override
    public void bind(Object o, Bundle bundle) {
        final MXUpgradeService target = (MXUpgradeService) o;
    }
}
