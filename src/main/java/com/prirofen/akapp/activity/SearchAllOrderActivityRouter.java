/*
 * Builder for an activity route fixed to the path "/ordersearch"; its constructor is
 * package-private.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class SearchAllOrderActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/ordersearch");
        }
    }
}
