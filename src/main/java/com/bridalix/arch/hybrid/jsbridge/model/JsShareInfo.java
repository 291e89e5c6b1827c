/*
 * Plain data holder for share title, description, URL, image URL and onshare.
 */
package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

@Keep
public class JsShareInfo {

    public String title;
    public String desc;
    public String shareUrl;
    public String imageUrl;
    public String onshare;

}
