/*
 * Starts navigation to MsgActivity: builder() returns a Builder preset with this activity's route
 * path, and callers chain the inherited ActivityRouter.Builder calls on it.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MsgActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

   public static class Builder extends ActivityRouter.Builder<Builder> {
            /**
             * The constructor is package-private, so code outside this package must obtain
             * builders through builder().
             */
            Builder() {
                super("/com.prirofen.akapp.activity.msgactivity");
            }
    }
}
