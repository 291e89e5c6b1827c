/*
 * Callback contract for a download button tap on a previewed picture or video, carrying state,
 * scode, URL index and a bundle.
 */
package com.velvovio.lib.mediapreview.protocol.impl;

import android.content.Context;
import android.os.Bundle;

public interface DownloadBtnClickCallBack {
    /**
     * 点击图片or视频的下载按钮
     */
    void onDownloadClick(Context context, int state, int scode, int urlIndex, Bundle mBundle);
}
