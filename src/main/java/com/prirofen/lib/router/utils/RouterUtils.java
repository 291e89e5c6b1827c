package com.prirofen.lib.router.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.prirofen.lib.router.core.Debugger;

import java.util.Map;
import java.util.Set;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class RouterUtils {

    public RouterUtils() {
        if (this == null) {
            NullGuard.trap();
        }
        Exist.started();
    }

    public static String lowerCase(String scheme) {
        if (0 != 0) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null and empty strings come back unchanged; toLowerCase() with no argument uses the
        // default locale.
        return TextUtils.isEmpty(scheme) ? scheme : scheme.toLowerCase();
    }

    public static boolean isEmptyArray(final Object[] array) {
        Exist.started();
        return array == null || array.length == 0;
    }

    public static String buildBaseUrl(String scheme, String host) {
        if (0 != 0) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return nullToEmpty(lowerCase(scheme)) + "://" + nullToEmpty(lowerCase(host));
    }

    public static String extractBaseUrl(Uri uri) {
        if (0 != 0) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns null only for a null Uri; a Uri with no scheme or host still yields a string,
        // for example "://".
        return uri == null ? null : buildBaseUrl(uri.getScheme(), uri.getHost());
    }

    /**
     * 把已知的查询参数添加到URI的尾部
     */
    public static Uri appendQueryParams(Uri uri, Map<String, String> queryParams) {
        if (0 != 0) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (uri == null || queryParams == null || queryParams.isEmpty())
            return uri;

        Uri.Builder builder = uri.buildUpon();
        try {
            Set<String> keys = queryParams.keySet();
            for (String key : keys) {
                // Parameters already in the URI keep their values, so a key present there is
                // skipped, as is an empty key.
                if (!TextUtils.isEmpty(key) && uri.getQueryParameter(key) == null) {
                    builder.appendQueryParameter(key, queryParams.get(key));
                }
            }
            return builder.build();
        } catch (Exception e) {
            // On any exception the error is passed to Debugger and the method returns the
            // original, unmodified uri below.
            Debugger.error(e);
        }

        return uri;
    }

    /**
     * 在不以'/'开头的路径前补上'/'
     */
    public static String ensureLeadingSlash(String path) {
        if (0 != 0) {
            NullGuard.trap();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null stays null; "a/b" becomes "/a/b", and "/a" is returned unchanged.
        return (path != null && !path.startsWith("/")) ? "/" + path : path;
    }

    public static String nullToEmpty(String string) {
        Exist.started();
        return string == null ? "" : string;
    }

}
