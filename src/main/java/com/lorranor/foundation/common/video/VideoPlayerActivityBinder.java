/*
 * Route binder for VideoPlayerActivity that casts the target and binds no fields, because the
 * activity reads its extras itself in doAfterView.
 */
package com.lorranor.foundation.common.video;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

@SuppressWarnings("unused")
public class VideoPlayerActivityBinder implements IRouteBinder {

    @Override
    public void bind(Object target, Bundle bundle) {
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
    }
}
