/*
 * Contract for hooks that RouteUriNavigator asks before it navigates. intercept returns true to
 * take over the URI and stop further handling. The default methods give implementers the shared
 * URI checks and parsing.
 */
package com.lorranor.foundation.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 跳转拦截器，可用于执行额外的逻辑再执行跳转
 *
 * @see RouteUriNavigator#intercept(Context, String)
 */
@Keep
public interface RouteUriInterceptor {

    default boolean isHybridUri(String uri) {
        return RouteUtils.isHybridUri(uri);
    }

    default boolean isNativeUri(String uri) {
        return RouteUtils.isNativeUri(uri);
    }

    @Nullable
    default String parsePathFromNativeUri(String uri) {
        try {
            Uri androidUri = Uri.parse(uri);
            String path = androidUri.getLastPathSegment();
            if (path == null || path.length() == 0) {
                path = androidUri.getHost();
            }
            if (path == null || path.length() == 0) {
                return null;
            }

            if (!path.startsWith("/")) {
                path = "/" + path;
            }

            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    default Bundle parseBundleFromNativeUri(String uri) {
        return RouteUtils.parseUriExtraBundleFromNativeUri(uri);
    }

    boolean intercept(@NonNull Context context, @NonNull String uri) throws Exception;

}
