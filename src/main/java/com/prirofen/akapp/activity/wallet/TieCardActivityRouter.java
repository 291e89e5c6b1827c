/*
 * Builds a route to the "/bindbankcard" path with no extras. Outside the package, builder() is the
 * only way to get a Builder.
 */
package com.prirofen.akapp.activity.wallet;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class TieCardActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/bindbankcard");
        }
    }


}
