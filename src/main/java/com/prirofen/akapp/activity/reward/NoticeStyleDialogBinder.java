/*
 * Route binder whose bind casts the target to NoticeStyleDialog and reads nothing from the bundle.
 */
package com.prirofen.akapp.activity.reward;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * NoticeStyleDialog绑定
 */
public class NoticeStyleDialogBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        NoticeStyleDialog activity = (NoticeStyleDialog) target;
    }
}
