/*
 * Builds navigation to "/live_details", the path that LivePicDetailActivity declares in its Route
 * annotation.
 */
package com.lorranor.business.live.manage.view;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class LivePicDetailActivityRouter {

    public static Builder builder(){
        return new Builder();
    }


    public static class Builder extends ActivityRouter.Builder<Builder>{

        Builder(){
            super(
                "/live_details"
            );
        }


    }
}
