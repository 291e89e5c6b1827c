/*
 * Image message that points either at a remote url or at a local URI, with its file name and pixel
 * size, described as "[图片]".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ImageBody implements IBody, Serializable {
    public String filename;
    public int imageHeight;
    public int imageWidth;
    public String url;
    public String uriString;

    public ImageBody() {
    }

    /**
     * Remote image: uriString stays null, so getUri returns null.
     */
    public ImageBody(String url, String filename, int imageWidth, int imageHeight) {
        this.url = url;
        this.filename = filename;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Local image; uri must be non-null because toString is called on it.
     */
    public ImageBody(Uri uri, String filename, int imageWidth, int imageHeight) {
        uriString = uri.toString();
        this.filename = filename;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }


    public Uri getUri() {
        if (TextUtils.isEmpty(uriString)) return null;

        return Uri.parse(uriString);
    }

    @Override
    public String getDescription() {
        return "[图片]";
    }

}
