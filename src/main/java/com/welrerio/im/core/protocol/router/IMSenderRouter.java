/*
 * Resolves the ISender at "/im/core/sender", the route IMSender is exported on, through the
 * Rudolph service router.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.ISender;

/**
 * Sender 基于 Rudolph 的路由入口。
 */
public class IMSenderRouter {

    public static class Builder extends ServiceRouter.Builder<Builder, ISender> {
        Builder() {
            super("/im/core/sender");
        }
    }

    /**
     * 获取 ISender实例
     */
    public static ISender newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }
}
