/*
 * Route binder for LiveShowChooseGroupActivity: bind only casts the target, which throws
 * ClassCastException for other types, and copies no arguments.
 */
package com.lorranor.business.live.manage.view;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class LiveShowChooseGroupActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle arguments) {
        LiveShowChooseGroupActivity mainActivity = (LiveShowChooseGroupActivity) target;
    }
}
