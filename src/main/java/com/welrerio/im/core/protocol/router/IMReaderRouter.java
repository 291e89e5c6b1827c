/*
 * Resolves the IReader at "/im/core/reader" through the Rudolph service router; builder() lets
 * callers set up the request before build and execute.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IReader;

/**
 * IMReader 基于 Rudolph 的路由入口。
 */
public class IMReaderRouter {

    public static class Builder extends ServiceRouter.Builder<Builder, IReader> {
        Builder() {
            super("/im/core/reader");
        }
    }

    /**
     * 获取 IReader实例
     */
    public static IReader newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }
}
