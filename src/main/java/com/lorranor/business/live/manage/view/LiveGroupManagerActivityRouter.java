/*
 * Route entry for "/live_manager_power": builder() returns a new Builder whose constructor passes
 * that path to the ActivityRouter.Builder superclass.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

/**
 * create Router to "/live_manager_power"
 */
public class LiveGroupManagerActivityRouter {
    public static Builder builder() {
        return new Builder();
    }


    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder(){
            super("/live_manager_power");
        }

    }
}
