/*
 * Resolves an engine through the router on demand, with nothing cached; a result of another type
 * gives null.
 */
package com.bridalix.arch.imageloader.protocol;

import cn.altavik.android.rudolph.Rudolph;

/**
 * 路由到图片引擎的工具类；每次调用都重新路由，得到新的引擎。
 */
public class MXImageLoaderEngine {
    public static IMXImageLoaderEngine newInstance() {
        Object object = Rudolph.builder("/arch/mximageloader/engine").execute();
        return object instanceof IMXImageLoaderEngine ? (IMXImageLoaderEngine) object : null;
    }
}
