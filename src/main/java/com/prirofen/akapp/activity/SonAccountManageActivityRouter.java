/*
 * Builds navigation requests to the "/unbind" route, which SonAccountManageActivity's @Route
 * declares.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class SonAccountManageActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/unbind");
        }
    }
}
