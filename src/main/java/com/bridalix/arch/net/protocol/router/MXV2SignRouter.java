/*
 * Declares only a route builder for IMXV2Sign at "/arch/net/sign/v2". Its constructor is
 * package-private, so only this package can create one.
 */
package com.bridalix.arch.net.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.bridalix.arch.net.protocol.interceptor.IMXV2Sign;

public class MXV2SignRouter {
    public static class Builder extends ServiceRouter.Builder<Builder, IMXV2Sign> {

        Builder() {
            super("/arch/net/sign/v2");
        }
    }
}
