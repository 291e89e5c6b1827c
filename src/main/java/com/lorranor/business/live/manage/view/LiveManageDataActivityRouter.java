/*
 * Builder for the "/live_manage_data" route. Its constructor is package-private and there is no
 * static factory, so only code in this package can create one.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveManageDataActivityRouter {
    public static class Builder extends ActivityRouter.Builder<LiveManageDataActivityRouter.Builder> {
        Builder() {
            super("/live_manage_data");
        }
    }
}
