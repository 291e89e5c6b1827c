/*
 * Builds a router request for the "/im/settings/user" service on each newInstance call and keeps
 * nothing between calls.
 */
package com.welrerio.im.basic.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.basic.protocol.settings.IUserSettings;

public class IMUserSettings {
    public static IUserSettings newInstance() {

        return builder()
                .build()
                .execute();
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Fixes the route path, so callers only choose options on the builder.
     */
    public static class Builder extends ServiceRouter.Builder<Builder, IUserSettings> {

        Builder() {
            super("/im/settings/user");
        }

    }
}
