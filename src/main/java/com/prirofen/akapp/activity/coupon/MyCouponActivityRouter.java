/*
 * Builder that starts the coupon page through the router by its path.
 */
package com.prirofen.akapp.activity.coupon;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MyCouponActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/usercenter/coupons");
        }
    }
}
