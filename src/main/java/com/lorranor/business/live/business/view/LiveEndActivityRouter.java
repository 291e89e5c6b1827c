/*
 * Entry point for opening the live-end screen. The builder is preset to the "/live_end" path that
 * LiveEndActivity declares in its @Route.
 */
package com.lorranor.business.live.business.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveEndActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/live_end");
        }
    }
}
