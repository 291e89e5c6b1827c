/*
 * Declares a service route builder for "/hybrid/webview" with no extras; its package-private
 * constructor limits creation to this package.
 */
package com.bridalix.arch.hybrid.protocol.router;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.router.ServiceRouter;

public class MXWebViewRouter {
    public static class Builder extends ServiceRouter.Builder<Builder, IRouteService> {

        Builder() {
            super("/hybrid/webview");
        }
    }
}
