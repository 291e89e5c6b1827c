/*
 * Builder that starts the activity routed at "/herald", the path HeraldActivity declares.
 */
package com.prirofen.akapp.live;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class HeraldActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/herald");
        }

    }

}
