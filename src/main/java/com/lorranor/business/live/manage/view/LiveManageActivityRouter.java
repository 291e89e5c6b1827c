/*
 * Gives callers a builder for the "/live_manage" route declared on LiveManageActivity. Outside
 * this package, builder() is the only way to get one, since the constructor is package-private.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveManageActivityRouter {

    public static LiveManageActivityRouter.Builder builder() {
        return new LiveManageActivityRouter.Builder();
    }

    public static class Builder extends ActivityRouter.Builder<LiveManageActivityRouter.Builder> {
        Builder() {
            super("/live_manage");
        }
    }
}
