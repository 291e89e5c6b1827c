/*
 * Resolves the IClient registered at "/im/core" through the Rudolph service router; this path must
 * match the @Route on the implementing class.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IClient;

/**
 * IMClient 基于 Rudolph 的路由入口。
 */
public class IMClientRouter {

    public static class Builder extends ServiceRouter.Builder<Builder, IClient> {
        Builder() {
            super("/im/core");
        }
    }

    /**
     * 获取 IMClient实例
     */
    public static IClient newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }
}
