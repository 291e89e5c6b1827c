/*
 * Builder for the "/live_other_list" route. With a package-private constructor and no static
 * factory, only code in this package can create one.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveOtherListActivityRouter {
    public static class Builder extends ActivityRouter.Builder<LiveOtherListActivityRouter.Builder> {
        Builder() {
            super("/live_other_list");
        }
    }
}
