/*
 * Gives a builder for navigating to the /forwardlist path that NewPersonMustForwardActivity
 * declares.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class NewPersonMustForwardActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * Package-private, so only code in this package can create a builder.
         */
        Builder() {
            super("/forwardlist");
        }
    }
}
