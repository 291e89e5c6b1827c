/*
 * Route binder for LiveManageDataActivity: it casts the target but copies nothing, as that
 * activity reads its liveNo extra from the intent itself.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveManageDataActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle params) {
        LiveManageDataActivity targetDest = (LiveManageDataActivity) target;
    }
}
