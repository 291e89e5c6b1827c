/*
 * Builds the route to MerchBillSearchActivity, and each with-method stores one extra under the key
 * that MerchBillSearchActivityBinder reads back.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.prirofen.akapp.api.entity.ADorderIds;
import com.prirofen.akapp.api.entity.MerchBill;

public class MerchBillSearchActivityRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            // The route path that the router uses to find the activity.
            super("/com.prirofen.akapp.activity.merchbillsearchactivity");
        }

        public MerchBillSearchActivityRouter.Builder withLiveId(String value) {
            super.putExtra("liveId", value);
            return this;
        }

        public MerchBillSearchActivityRouter.Builder withType(int value) {
            super.putExtra("type", value);
            return this;
        }

        public MerchBillSearchActivityRouter.Builder withSelectedIds(ADorderIds value) {
            // It writes "seletid" because the binder reads selectedIds from that exact key.
            super.putExtra("seletid", value);
            return this;
        }

        public MerchBillSearchActivityRouter.Builder withMerchBill(MerchBill merchBill) {
            super.putExtra("merchBill", merchBill);
            return this;
        }
    }
}
