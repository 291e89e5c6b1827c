/*
 * Navigation entry for the "/live_anchor" path that LiveAnchorActivity's Route annotation
 * declares: builder() returns a new Builder fixed to that path.
 */
package com.lorranor.business.live.anchor.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LiveAnchorActivityRouter {
    public static LiveAnchorActivityRouter.Builder builder() {
        return new LiveAnchorActivityRouter.Builder();
    }

    public static class Builder extends ActivityRouter.Builder<LiveAnchorActivityRouter.Builder> {
        Builder() {
            super("/live_anchor");
        }
    }
}
