/*
 * Supplies a route builder preset with the fixed path of the gateway activity; the constructor is
 * package-private, so only code in this package can create one.
 */
package com.bridalix.arch.gateway.protocol.router;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class MXGatewayActivityRouter {
    public static class Builder extends ActivityRouter.Builder<Builder> {

        Builder() {
            super("/com.bridalix.arch.gateway.mxgatewayactivity");
        }
    }
}
