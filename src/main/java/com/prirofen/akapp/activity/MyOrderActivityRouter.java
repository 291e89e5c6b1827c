/*
 * Route builder for the order list path, and it adds no extras.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MyOrderActivityRouter {

    public static class Builder extends ActivityRouter.Builder<MyOrderActivityRouter.Builder> {

        Builder() {
            super("/ordercenter/orderlist");
        }

    }
}
