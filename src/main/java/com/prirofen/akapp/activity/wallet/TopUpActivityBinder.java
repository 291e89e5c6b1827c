/*
 * Route binder for the top-up screen; it casts the target but sets no fields, as that screen
 * declares no extras.
 */
package com.prirofen.akapp.activity.wallet;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class TopUpActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        TopUpActivity activity = (TopUpActivity)target;
    }
}
