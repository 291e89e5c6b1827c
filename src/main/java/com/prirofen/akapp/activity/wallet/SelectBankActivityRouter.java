/*
 * Builds the launch route for SelectBankActivity. data() stores the preselected bank under the
 * "bankEntity" key that SelectBankActivityBinder reads back.
 */
package com.prirofen.akapp.activity.wallet;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.prirofen.akapp.api.entity.BankEntity;

public class SelectBankActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        /**
         * Package-private, so callers outside the package get builders only through builder().
         */
        Builder() {
            super("/com.prirofen.akapp.activity.wallet.selectbankactivity");
        }

        public Builder data(BankEntity data) {
            super.putExtra("bankEntity", data);
            return this;
        }
    }

}
