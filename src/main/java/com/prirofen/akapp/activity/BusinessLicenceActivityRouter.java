/*
 * Builder for the "/business" route with no extra setters. Its package-private constructor and
 * lack of a factory limit creation to this package.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class BusinessLicenceActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/business");
        }

    }
}
