/*
 * Resolves an IHeartbeat through the Rudolph service router at "/im/core/heartbeat"; newInstance
 * builds a fresh Builder and executes it.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IHeartbeat;

public class IMHeartbeatRouter {
    public static class Builder extends ServiceRouter.Builder<Builder, IHeartbeat> {
        Builder() {
            super("/im/core/heartbeat");
        }
    }

    public static IHeartbeat newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }
}
