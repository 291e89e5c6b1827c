/*
 * Copies the maxNum double from the launch bundle into WithdrawalActivity.maxAmount; a null bundle
 * or a missing key leaves the field at its default of 0.
 */
package com.prirofen.akapp.activity.wallet;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class WithdrawalActivityBinder implements IRouteBinder {

    private static final String maxNum = "maxNum";
    @Override
    public void bind(Object target, Bundle bundle) {
        WithdrawalActivity activity = (WithdrawalActivity)target;
        if (bundle != null) {
            if (bundle.containsKey(maxNum)) {
                activity.maxAmount = bundle.getDouble(maxNum);
            }
        }
    }
}
