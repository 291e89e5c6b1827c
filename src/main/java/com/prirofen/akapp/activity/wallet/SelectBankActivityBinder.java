/*
 * Copies launch extras into a SelectBankActivity. The serialized bank under "bankEntity" goes to
 * its data field, and the string under "bank" goes to its bank field.
 */
package com.prirofen.akapp.activity.wallet;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.api.entity.BankEntity;

public class SelectBankActivityBinder implements IRouteBinder {

    private static final String bankEntity = "bankEntity";
    private static final String bank = "bank";


    @Override
    public void bind(Object target, Bundle bundle) {
        SelectBankActivity activity = (SelectBankActivity) target;
        // A null bundle or an absent key leaves the matching field unchanged.
        if (bundle != null) {
            if (bundle.containsKey(bankEntity)) {
                activity.data = (BankEntity) bundle.getSerializable(bankEntity);
            }
            if (bundle.containsKey(bank)) {
                activity.bank = bundle.getString(bank);
            }
        }
    }
}
