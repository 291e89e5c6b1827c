/*
 * Builder entry point aimed at the same "/video_player" path declared on VideoPlayerActivity, so
 * callers get a Builder from builder().
 */
package com.lorranor.foundation.common.video;

import cn.altavik.android.rudolph.router.ActivityRouter;

@SuppressWarnings("unused")
public class VideoPlayerActivityRouter {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityRouter.Builder<Builder> {

        /**
         * Package-private, so builders are obtained through builder().
         */
        Builder() {
            super("/video_player");
        }

    }
}
