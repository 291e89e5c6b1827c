/*
 * Builder for opening the activity registered under the "/start" route.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class StartActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder(){
            super("/start");
        }
    }
}
