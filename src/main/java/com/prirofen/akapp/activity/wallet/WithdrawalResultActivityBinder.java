/*
 * Copies the tradeNo string from the launch bundle into WithdrawalResultActivity.tradeNo; a null
 * bundle or a missing key leaves the field as it was.
 */
package com.prirofen.akapp.activity.wallet;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class WithdrawalResultActivityBinder implements IRouteBinder {

    private static final String tradeNo = "tradeNo";
    @Override
    public void bind(Object target, Bundle bundle) {
        WithdrawalResultActivity activity = (WithdrawalResultActivity)target;
        if (bundle != null) {
            if (bundle.containsKey(tradeNo)) {
                activity.tradeNo = bundle.getString(tradeNo);
            }
        }
    }
}
