package com.bridalix.arch.share.sharer

import com.bridalix.arch.share.protocol.sharer.IVideoSharer

class VideoSharer(builder: Builder) : IntentSharer<VideoSharer.Builder>(builder), IVideoSharer {

    override val sharerName: String = "VideoSharer"

    class Builder() : IntentSharer.Builder<Builder, VideoSharer>(), IVideoSharer.IBuilder<Builder, VideoSharer> {
        /**
         * The shared stream is a video; the text travels in the extras.
         */
        override fun getMimeType(): String? = "video/*"

        override fun build(): VideoSharer {
            return VideoSharer(this)
        }
    }
}
