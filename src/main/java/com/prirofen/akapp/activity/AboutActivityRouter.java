/*
 * Declares the route builder for AboutActivity, passing the path "/about" to the ActivityRouter
 * builder.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AboutActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/about");
        }
    }
}
