/*
 * Builds navigation requests to LiveCreateActivity through the routing library, using the same
 * route path declared on that activity.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveCreateActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/live_create_and_detail");
        }
    }
}
