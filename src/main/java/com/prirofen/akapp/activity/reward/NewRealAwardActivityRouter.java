/*
 * Builds navigation requests for the path "/awardnew"; callers outside the package start with
 * newBuilder, since the Builder constructor is package-private.
 */
package com.prirofen.akapp.activity.reward;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class NewRealAwardActivityRouter {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/awardnew");
        }
    }
}
