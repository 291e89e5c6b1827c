/*
 * Builder preset with the "/crop_portrait" route, which matches the @Route on
 * CropPortraitActivity; CropPortraitActivity.crop gets it through builder().
 */
package com.lorranor.foundation.common.crop;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class CropPortraitActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        Builder() {
            super("/crop_portrait");
        }
    }
}
