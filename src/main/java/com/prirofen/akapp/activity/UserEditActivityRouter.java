/*
 * Builds routes for the path "/editnickname"; the package-private Builder constructor keeps
 * creation inside this package.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class UserEditActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder () {
            super("/editnickname");
        }



    }
}
