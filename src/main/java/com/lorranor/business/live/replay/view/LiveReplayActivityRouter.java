/*
 * Builds navigation to the replay screen: builder() returns a Builder fixed to the /live_replay
 * path that the @Route on LiveReplayActivity declares.
 */
package com.lorranor.business.live.replay.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveReplayActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/live_replay");
        }
    }
}
