/*
 * Supplies a router builder fixed to the "/youxue_detail" path, whose constructor only this
 * package can call.
 */
package com.prirofen.akapp.business.youxue.detail.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class YouxueDetailActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/youxue_detail");
        }
    }
}
