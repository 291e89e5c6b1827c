/*
 * Route binder for LiveAnchorActivity: bind casts the target and reads nothing from the bundle.
 */
package com.lorranor.business.live.anchor.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveAnchorActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object obj, Bundle bundle) {
        LiveAnchorActivity activity = (LiveAnchorActivity) obj;
    }
}
