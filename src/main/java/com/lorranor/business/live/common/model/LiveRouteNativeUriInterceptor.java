/*
 * Handles native route uris whose parsed path is exactly /live. It reads liveNo and an optional
 * replay flag from the uri's parameters and opens the live through LiveJumpHelper.
 */
package com.lorranor.business.live.common.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.router.RouteUriInterceptor;

public class LiveRouteNativeUriInterceptor implements RouteUriInterceptor {
    @Override
    public boolean intercept(@NonNull Context context, @NonNull String routeUri) throws Exception {
        if (isNativeUri(routeUri)) {
            return dealNativeLiveInfo(context, routeUri);
        }
        return false;
    }

    private boolean dealNativeLiveInfo(Context context, String url) {
        String path = parsePathFromNativeUri(url);
        if (path == null) return false;
        if (!path.equals("/live")) return false;

        Bundle extras = parseBundleFromNativeUri(url);
        // Reports the uri as not handled when it has no parameters or no liveNo; replay defaults
        // to false when it is absent.
        if (extras == null || extras.isEmpty()) return false;

        String liveNo = extras.getString("liveNo");
        boolean replay = extras.getBoolean("replay", false);
        if (TextUtils.isEmpty(liveNo)) return false;
        // A context that is not a BaseActivity still reports the uri as handled, even though
        // nothing opens.
        if (context instanceof BaseActivity) {
            LiveJumpHelper.jump((BaseActivity) context, liveNo, replay, null);
        }
        return true;
    }
}
