/*
 * Builds a route to the "/web" path with extras for the page address and an int type. From outside
 * this package, builder() is the only way to get a Builder, because its constructor is
 * package-private.
 */
package com.bridalix.arch.hybrid.protocol.router;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MXHybridActivityRouter {
    public static MXHybridActivityRouter.Builder builder() {
        return new MXHybridActivityRouter.Builder();
    }

    public static class Builder extends ActivityRouter.Builder<MXHybridActivityRouter.Builder> {

        Builder() {
            super("/web");
        }

        public Builder url(String url) {
            super.putExtra("arg_url", url);
            return this;
        }

        public Builder type(int type) {
            super.putExtra("type", type);
            return this;
        }
    }
}
