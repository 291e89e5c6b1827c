/*
 * Resolves an IPacket through the Rudolph service router at "/im/core/packet"; newInstance builds
 * a fresh Builder and executes it.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IPacket;

public class IMPacketRouter {
    public static class Builder extends ServiceRouter.Builder<Builder, IPacket> {
        Builder() {
            super("/im/core/packet");
        }
    }

    public static IPacket newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }
}
