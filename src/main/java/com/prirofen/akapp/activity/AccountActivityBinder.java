/*
 * Casts the target to AccountActivity during route binding but copies no bundle values into it.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class AccountActivityBinder implements IRouteBinder {
    @Override
    public void bind(Object target, Bundle bundle) {
        AccountActivity activity = (AccountActivity) target;

    }
}
