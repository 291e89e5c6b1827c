/*
 * Resolves an IAutoConnector through the Rudolph service router at "/im/core/auto_connector";
 * newInstance builds a fresh Builder and executes it.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.core.protocol.IAutoConnector;

public class IMAutoConnectorRouter {
    public static class Builder extends ServiceRouter.Builder<Builder, IAutoConnector> {
        Builder() {
            super("/im/core/auto_connector");
        }
    }

    public static IAutoConnector newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }
}
