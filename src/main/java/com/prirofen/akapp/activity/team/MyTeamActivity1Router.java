/*
 * Builder that passes the route path "/toolmyfriend" to ActivityRouter's builder.
 */
package com.prirofen.akapp.activity.team;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MyTeamActivity1Router {

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/toolmyfriend");
        }
    }

}
