/*
 * Route builder fixed to the "/view_photo" path declared on ViewPhotoActivity; its constructor is
 * package-private.
 */
package com.lorranor.foundation.common.viewphoto;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ViewPhotoActivityRouter {

     public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/view_photo");
        }
    }
}
