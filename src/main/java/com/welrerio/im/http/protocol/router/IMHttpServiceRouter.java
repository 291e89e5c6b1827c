/*
 * Obtains an IHttpService through the service router bound to the path "/im/http"; newInstance
 * builds and executes a default builder.
 */
package com.welrerio.im.http.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.http.protocol.IHttpService;

public class IMHttpServiceRouter {
    public static IHttpService newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IHttpService> {
        Builder() {
            super("/im/http");
        }
    }
}
