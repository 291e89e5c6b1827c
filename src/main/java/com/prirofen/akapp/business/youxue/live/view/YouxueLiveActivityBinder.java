/*
 * Route binder for YouxueLiveActivity; bind casts the target and copies nothing from the bundle
 * into it.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class YouxueLiveActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object o, Bundle bundle) {
        YouxueLiveActivity activity = (YouxueLiveActivity) o;
    }
}
