/*
 * Hook given an Activity and a list of images, returning a boolean to its caller.
 */
package com.welrerio.im.ui.ext;

import android.app.Activity;

import java.util.List;

/**
 * 分享图片回调
 */
public interface ImageShareCallback {
    boolean onShare(Activity activity, List<ImageShareData> images);
}
