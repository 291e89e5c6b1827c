/*
 * Route binder for TieCardActivity, which declares no extras, so nothing is copied.
 */
package com.prirofen.akapp.activity.wallet;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class TieCardActivityBinder implements IRouteBinder {


    @Override
    public void bind(Object target, Bundle bundle) {
        TieCardActivity activity = (TieCardActivity) target;
    }
}
