/*
 * Declares a route builder bound to the "/logout" path through ActivityRouter's builder base.
 */
package com.prirofen.akapp.wxapi;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class WXEntryActivityRouter {

    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/logout");
        }
    }
}
