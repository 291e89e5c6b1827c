// Stand-in for Matisse (com.zhihu.matisse), the media picker no registry serves: one media file in the store.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final long id;
    public final String mimeType;
    public final long size;
    /** In milliseconds; 0 for images. */
    public final long duration;
    public final String path;
    private final Uri uri;

    public Item(long id, String mimeType, long size, long duration, String path, Uri uri) {
        this.id = id;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.path = path;
        this.uri = uri;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
