/*
 * Route binder for the live-end screen. It casts the target to LiveEndActivity and reads nothing
 * from the bundle.
 */
package com.lorranor.business.live.business.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveEndActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object object, Bundle bundle) {
        LiveEndActivity destination = (LiveEndActivity) object;
    }
}
