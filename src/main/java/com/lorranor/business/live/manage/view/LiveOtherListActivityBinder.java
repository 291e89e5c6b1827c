/*
 * Route binder for LiveOtherListActivity: it casts the target and copies no extras, since
 * initExtras reads userCode and isMe from the intent.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveOtherListActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle params) {
        LiveOtherListActivity targetDest = (LiveOtherListActivity) target;
    }
}
