/*
 * Intercepts live links. Hybrid uris are checked for the share pattern and opened through
 * LiveJumpHelper, native uris are passed to LiveRouteNativeUriInterceptor, and any other uri is
 * reported as not handled.
 */
package com.lorranor.business.live.common.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridalix.android.library.kit.util.StringUtils;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.router.RouteUriInterceptor;

public class LiveRouteUriInterceptor implements RouteUriInterceptor {

    /**
     * A single delegate instance is reused for every native uri.
     */
    private LiveRouteNativeUriInterceptor nativeUriInterceptor = new LiveRouteNativeUriInterceptor();

    @Override
    public boolean intercept(@NonNull Context context, @NonNull String routeUri) throws Exception {
        //拦截H5直播分享链接：路径含 auth 与 one/wx/share，参数 type=30 及 liveNo
        if (isHybridUri(routeUri)) {
            return dealLiveInfo(context, routeUri);
        } else if (isNativeUri(routeUri)) {
            return nativeUriInterceptor.intercept(context, routeUri);
        }
        return false;
    }

    private boolean dealLiveInfo(Context context, String url) {
        // These are plain substring checks on the whole url, so the words can match anywhere,
        // including in the query.
        if (!url.contains("auth") || !url.contains("one/wx/share")) return false;

        Uri uri = null;
        try {
            uri = Uri.parse(url);// 将 url 字符串转化为 Uri 对象,这个对象才能被 getQueryParameter 转义.
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure is printed and treated as not handled.
        if (uri == null) return false;

        String liveNo = StringUtils.getParamFromUrl(uri, "liveNo");
        String type = StringUtils.getParamFromUrl(uri, "type");

        if (TextUtils.isEmpty(liveNo)) return false;
        // For example, type=30 with a liveNo opens the live, while type=31 or a missing liveNo
        // returns false.
        if (!TextUtils.equals("30", type)) return false;//非直播的链接

        if (context instanceof BaseActivity) {
            // Uses the two-argument jump, so share links never open the replay screen.
            LiveJumpHelper.jump((BaseActivity) context, liveNo);
        }
        return true;
    }
}
