/*
 * Starts a route request for the "/addressedit" path and lets callers attach the address to edit,
 * stored under the same currentSelectedAddress key that AddressEditActivityBinder reads back.
 */
package com.prirofen.akapp.activity.address;

import cn.altavik.android.rudolph.router.ActivityRouter;

import com.prirofen.akapp.api.entity.Address;

public class AddressEditActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/addressedit");
        }

        public Builder currentSelectedAddress(Address currentSelectedAddress) {
            super.putExtra("currentSelectedAddress", currentSelectedAddress);
            return this;
        }
    }

}
