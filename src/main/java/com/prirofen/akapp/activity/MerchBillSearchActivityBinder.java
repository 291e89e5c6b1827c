/*
 * Copies the route extras from an intent Bundle into the @Extra fields of MerchBillSearchActivity,
 * which happens when Rudolph.bind runs. Each field is set only if its key is present, so a missing
 * key leaves the field's default. A null Bundle changes nothing.
 */
package com.prirofen.akapp.activity;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.MerchBill;

public class MerchBillSearchActivityBinder implements IRouteBinder {
    private static final String liveId = "liveId";
    private static final String type = "type";
    private static final String seletid = "seletid";
    private static final String merchBill = "merchBill";

    @Override
    public void bind(Object target, Bundle extras) {
        MerchBillSearchActivity mTarget = (MerchBillSearchActivity) target;
        if (extras != null) {
            if (extras.containsKey(liveId)) {
                mTarget.liveId = extras.getString("liveId");
            }
            if (extras.containsKey(type)) {
                mTarget.type = extras.getInt("type");
            }
            // The key is "seletid", not the field name, and it must match the key the router
            // builder writes.
            if (extras.containsKey(seletid)) {
                mTarget.selectedIds = (ADorderIds) extras.getSerializable("seletid");
            }
            if (extras.containsKey(merchBill)) {
                mTarget.merchBill = (MerchBill) extras.getSerializable(merchBill);
            }
        }
    }
}
