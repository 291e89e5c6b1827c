package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.media.playVideo: the video to play.
 */
@Keep
public class JsPlayVideo {
    public String videoUrl;
}
