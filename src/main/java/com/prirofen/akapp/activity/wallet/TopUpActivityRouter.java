/*
 * Builder that starts the top-up screen by its route path; it adds no extras, so callers just
 * build and start it.
 */
package com.prirofen.akapp.activity.wallet;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class TopUpActivityRouter {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.activity.wallet.topupactivity");
        }
    }
}
