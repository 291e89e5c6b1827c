/*
 * Share-dialog payload with a link, title and description, an image URL and image data strings, an
 * integer shareType, an appId and a list of JsSharePlatform targets.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 参数
 */
@Keep
public class JsShareDialog {
    public String shareUrl;
    public String shareTitle;
    public int shareType;
    public String shareDesc;
    public String shareImageUrl;
    public String shareImageData;
    public String title;
    public String appId;
    public List<JsSharePlatform> platforms;
}
