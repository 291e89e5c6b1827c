/*
 * Share payload with a link, an image URL, a title and a description, plus an onshare string.
 */
package com.prirofen.lib.hybrid.provides.model;

import androidx.annotation.Keep;

/**
 * 参数
 */
@Keep
public class JsShareInfo {
    public String shareUrl;
    public String imageUrl;
    public String title;
    public String desc;

    //回调指令
    public String onshare;
}
