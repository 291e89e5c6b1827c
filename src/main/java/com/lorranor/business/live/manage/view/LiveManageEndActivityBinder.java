/*
 * Route binder for LiveManageEndActivity: it casts the target and copies no extras, since the
 * activity reads liveNo from its intent.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveManageEndActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle params) {
        LiveManageEndActivity targetDest = (LiveManageEndActivity) target;
    }
}
