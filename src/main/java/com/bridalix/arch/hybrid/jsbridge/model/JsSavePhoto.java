package com.bridalix.arch.hybrid.jsbridge.model;

import androidx.annotation.Keep;

/**
 * event.media.savePhoto: an image url or base64 data to save to the album.
 */
@Keep
public class JsSavePhoto {
    public String webUrl;
    public String base64Img;
}
