/*
 * Route binder for MXMediaService that casts the target but reads nothing from the bundle.
 */
package com.bridalix.arch.media;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteBinder;

/**
 * 自动生成的辅助类，用于支持路由注解的Autowired。
 */
public class MXMediaServiceBinder implements IRouteBinder {
    @Override
    public void bind(final Object _this, final Bundle bundle) {
        // The cast throws ClassCastException if _this is not an MXMediaService.
        MXMediaService object = (MXMediaService) _this;
    }
}
