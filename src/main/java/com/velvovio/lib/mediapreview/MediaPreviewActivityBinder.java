/*
 * Applies a route bundle's extras to a MediaPreviewActivity through its setters, each key checked
 * on its own.
 */
package com.velvovio.lib.mediapreview;

import android.os.Bundle;
import android.util.Base64;

import cn.altavik.android.rudolph.IRouteBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvovio.lib.mediapreview.protocol.MediaFile;

import java.util.List;

/**
 * Copies route extras onto a MediaPreviewActivity; a key that is absent keeps the activity's
 * value. "files" is the URL-safe, unpadded Base64 of the JSON list that
 * MediaPreviewActivityRouter.files writes.
 */
public class MediaPreviewActivityBinder implements IRouteBinder {
    /**
     * Each constant is a bundle key named after the MediaPreviewActivity setter it feeds.
     */
    private static final String files = "files";
    private static final String position = "position";
    private static final String markBundle = "markBundle";
    private static final String eventName = "eventName";
    private static final String videoRightText = "videoRightText";
    private static final String shareVideo = "shareVideo";

    @Override
    public void bind(Object target, Bundle bundle) {
        // Throws ClassCastException if target is not a MediaPreviewActivity.
        MediaPreviewActivity t = (MediaPreviewActivity) target;
        // A null bundle leaves the activity untouched.
        if (null != bundle) {
            if (bundle.containsKey(files)) {
                // The decoded bytes become a String in the platform default charset, which is
                // UTF-8 on Android.
                String json = new String(Base64.decode(bundle.getString(files), Base64.URL_SAFE | Base64.NO_PADDING));
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // MediaFile elements rather than plain maps.
                t.setFiles(new Gson().fromJson(json, new TypeToken<List<MediaFile>>() {
                }.getType()));
            }
            if (bundle.containsKey(position)) {
                t.setPosition(bundle.getInt(position));
            }
            if (bundle.containsKey(markBundle)) {
                t.setMarkBundle(bundle.getBundle(markBundle));
            }
            if (bundle.containsKey(eventName)) {
                t.setEventName(bundle.getString(eventName));
            }
            if (bundle.containsKey(videoRightText)) {
                t.setVideoRightText(bundle.getString(videoRightText));
            }
            if (bundle.containsKey(shareVideo)) {
                t.setShareVideo(bundle.getBoolean(shareVideo));
            }
        }
    }
}
