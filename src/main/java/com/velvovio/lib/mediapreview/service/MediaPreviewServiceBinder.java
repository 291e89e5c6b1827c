/*
 * Route binder that casts the routed object to MediaPreviewService and applies no bundle values to
 * it.
 */
package com.velvovio.lib.mediapreview.service;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

public class MediaPreviewServiceBinder implements IRouteBinder {

    @Override
    public void bind(final Object object, Bundle iBundle) {
        MediaPreviewService service = (MediaPreviewService) object;

    }
}
