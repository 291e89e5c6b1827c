package com.bridalix.arch.share.sharer

import com.bridalix.arch.share.protocol.sharer.IVideoSharer

class VideoSharer(builder: Builder) : IntentSharer<VideoSharer.Builder>(builder), IVideoSharer {

    override val sharerName: String = "VideoSharer"

    class Builder() : IntentSharer.Builder<Builder, VideoSharer>(), IVideoSharer.IBuilder<Builder, VideoSharer> {
        /**
         * Video and plain text types are listed together in one comma-separated string.
         */
        override fun getMimeType(): String? = "video/*, text/plain"

        override fun build(): VideoSharer {
            return VideoSharer(this)
        }
    }
}
