/*
 * Copies the three launch extras into TieCardCodeActivity's fields. "bankEntity" is read as a
 * serialized BankEntity, and "phoneStr" and "bankIdStr" are read as strings.
 */
package com.prirofen.akapp.activity.wallet;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.api.entity.BankEntity;

public class TieCardCodeActivityBinder implements IRouteBinder {

    private static final String bankEntity = "bankEntity";
    private static final String phoneStr = "phoneStr";
    private static final String bankIdStr = "bankIdStr";

    @Override
    public void bind(Object target, Bundle bundle) {
        TieCardCodeActivity activity = (TieCardCodeActivity) target;
        // Each field is set only when its key is present, so an absent key keeps the field's
        // declared default, such as an empty phoneStr.
        if (bundle != null) {
            if (bundle.containsKey(bankEntity)) {
                activity.bankEntity = (BankEntity) bundle.getSerializable(bankEntity);
            }
            if (bundle.containsKey(phoneStr)) {
                activity.phoneStr = bundle.getString(phoneStr);
            }
            if (bundle.containsKey(bankIdStr)) {
                activity.bankIdStr = bundle.getString(bankIdStr);
            }
        }
    }
}
