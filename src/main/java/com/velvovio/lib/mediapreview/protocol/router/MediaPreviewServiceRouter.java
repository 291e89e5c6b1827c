/*
 * Lazily resolves the "/mediaservice" route to an IMediaPreviewService and caches it.
 * Double-checked locking on a volatile field keeps concurrent first calls to one lookup at a time.
 */
package com.velvovio.lib.mediapreview.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.velvovio.lib.mediapreview.protocol.IMediaPreviewService;

public class MediaPreviewServiceRouter {

    private static volatile IMediaPreviewService instance;

    public static IMediaPreviewService get() {
        if (instance == null) {
            synchronized (MediaPreviewServiceRouter.class) {
                if (instance == null) {
                    Object service = Rudolph.builder("/mediaservice").execute();
                    // If the route yields null or another type, nothing is cached; get returns
                    // null and looks the route up again on the next call.
                    if (service instanceof IMediaPreviewService) {
                        instance = (IMediaPreviewService) service;
                    }
                }
            }
        }
        return instance;
    }
}
