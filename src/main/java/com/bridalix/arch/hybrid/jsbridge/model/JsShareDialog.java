package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * event.share.showDialog: the platforms to offer and what to share (a url or a photo).
 */
@Keep
public class JsShareDialog {
    public String title;
    public List<JsSharePlatform> platforms;
    public int shareType;
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public String shareImageUrl;
    public String shareImageData;
    public String appId;
}
