/*
 * Route-registered IMediaService whose init does nothing. It forwards each download button click,
 * with its media type, index and bundle, to downloadCallback, and drops the click when that
 * callback is null.
 */
package com.velvovio.lib.mediapreview.service;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.velvovio.lib.mediapreview.protocol.IMediaService;
import com.velvovio.lib.mediapreview.protocol.impl.DownloadBtnClickCallBack;

import org.jetbrains.annotations.Nullable;

@Route("/mediaService")
@Export
public class MediaService implements IMediaService {

    private DownloadBtnClickCallBack downloadCallback;

    @Override
    public void init(@Nullable Bundle extra) {

    }

    @Override
    public void onDownloadBtnClick(int mediaType, int index, Bundle meidias) {
        if (null != downloadCallback) {
            downloadCallback.a(mediaType, index, meidias);
        }
    }
}
