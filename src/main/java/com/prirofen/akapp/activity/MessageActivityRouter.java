/*
 * Supplies a route builder fixed to the path "/message/systemmessage". Its constructor is
 * package-private, so only code in this package can create one.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MessageActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/message/systemmessage");
        }
    }
}
