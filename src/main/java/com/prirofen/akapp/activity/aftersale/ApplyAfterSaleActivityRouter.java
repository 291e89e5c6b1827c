/*
 * Supplies a router builder fixed to the "/toolaftersale" path; its constructor is
 * package-private, so only this package can create one.
 */
package com.prirofen.akapp.activity.aftersale;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ApplyAfterSaleActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/toolaftersale");
        }

    }
}
