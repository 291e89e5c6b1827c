/*
 * Builds a route to the ID photo camera page at the same path the activity registers, with an
 * optional int "type" extra chained on the builder.
 */
package com.bridalix.arch.idcard.camera;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class CertCameraActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/idcard/certcameraactivity");
        }

        public Builder type(int type) {
            super.putExtra("type", type);
            return this;
        }
    }
}
