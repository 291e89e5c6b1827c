/*
 * Starts navigation to AuthRealNameActivity: builder() returns an ActivityRouter.Builder already
 * set to that activity's route path.
 */
package com.prirofen.akapp.activity.realauth;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AuthRealNameActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/com.prirofen.akapp.activity.realauth.authrealnameactivity");
        }

    }

}
