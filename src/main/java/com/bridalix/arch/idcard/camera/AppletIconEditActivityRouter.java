/*
 * Builds navigation to the AppletIconEditActivity route path, putting imageUriString under the
 * same key the binder reads.
 */
package com.bridalix.arch.idcard.camera;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class AppletIconEditActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {
        /**
         * Package-private, so callers get builders through builder().
         */
        Builder() {
            super("/appleticon/appleticoneditactivity");
        }

        public Builder imageUriString(String imageUriString) {
            super.putExtra("imageUriString", imageUriString);
            return this;
        }
    }
}
