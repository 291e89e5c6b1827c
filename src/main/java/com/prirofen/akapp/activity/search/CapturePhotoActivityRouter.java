/*
 * Gives the router builder base class this screen's route path; every other launch option comes
 * from that base.
 */
package com.prirofen.akapp.activity.search;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class CapturePhotoActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder>{
        Builder() {
            super("/capturephotobuy");
        }
    }
}
