/*
 * Fluent builder for launching the "/addresslist" route, with setters for three of the keys the
 * binder reads: isChoose, type and pageSource.
 */
package com.prirofen.akapp.activity.address;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AddressListActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/addresslist");
        }

        public Builder isChoose(boolean value) {
            // Each setter returns the builder, so calls can be chained before the inherited launch
            // logic runs.
            super.putExtra("isChoose", value);
            return this;
        }

        public Builder type(int value) {
            super.putExtra("type", value);
            return this;
        }

        public Builder pageSource(int value) {
            super.putExtra("pageSource", value);
            return this;
        }
    }
}
