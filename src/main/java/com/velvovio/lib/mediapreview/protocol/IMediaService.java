/*
 * Route service contract for handling media preview download button clicks.
 */
package com.velvovio.lib.mediapreview.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

public interface IMediaService extends IRouteService {
    void onDownloadBtnClick(int mediaType, int index, Bundle bundle);
}
