/*
 * Routes to the image loader service once and caches it, using double-checked locking on a
 * volatile field.
 */
package com.bridalix.arch.imageloader.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * 路由到图片加载模块的工具类
 */
public class MXImageLoader {
    private static volatile IMXImageLoader instance = null;

    public static IMXImageLoader get() {
        if (instance == null) {
            synchronized (MXImageLoader.class) {
                if (instance == null) {
                    Object object = Rudolph.builder("/arch/mximageloader").execute();
                    // A result of another type leaves the field null, so get returns null and the
                    // next call routes again.
                    if (object instanceof IMXImageLoader) {
                        instance = (IMXImageLoader) object;
                    }
                }
            }
        }
        return instance;
    }
}
