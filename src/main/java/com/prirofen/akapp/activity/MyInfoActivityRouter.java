/*
 * Holds a Builder preset with the /personalinfo route; unlike MsgActivityRouter it has no static
 * builder() factory.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MyInfoActivityRouter {

   public static class Builder extends ActivityRouter.Builder<Builder> {
            Builder() {
                super("/personalinfo");
            }
    }
}
