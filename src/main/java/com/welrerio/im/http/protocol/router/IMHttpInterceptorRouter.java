/*
 * Obtains an IHttpInterceptor through the service router bound to the path "/im/http/interceptor";
 * newInstance builds and executes a default builder.
 */
package com.welrerio.im.http.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.im.http.protocol.IHttpInterceptor;

public class IMHttpInterceptorRouter {
    public static IHttpInterceptor newInstance() {
        return builder().build().execute();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, IHttpInterceptor> {
        /**
         * The package-private constructor fixes the path, so outside callers get a builder only
         * through builder().
         */
        Builder() {
            super("/im/http/interceptor");
        }
    }
}
