/*
 * Route binder for LiveCreateActivity; it casts the target but reads no arguments, so nothing is
 * injected.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveCreateActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle arguments) {
        LiveCreateActivity activity = (LiveCreateActivity) target;
    }
}
