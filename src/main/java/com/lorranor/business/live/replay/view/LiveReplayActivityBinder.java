/*
 * Route binder for the replay screen: it casts the target but copies no bundle values, since
 * initExtras reads the intent instead.
 */
package com.lorranor.business.live.replay.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveReplayActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        LiveReplayActivity activity =(LiveReplayActivity)target;
    }
}
