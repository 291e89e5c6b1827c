/*
 * Builder for an ActivityRouter aimed at "/youxue_live"; only this package can create it.
 */
package com.prirofen.akapp.business.youxue.live.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class YouxueLiveActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/youxue_live");
        }
    }
}
