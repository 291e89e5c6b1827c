/*
 * Helpers that classify route URIs and turn the query string of a native URI into typed Bundle
 * extras.
 */
package com.lorranor.foundation.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.WebUtils;

import java.util.Set;

/**
 * 跳转的相关的工具类
 *
 */
public class RouteUtils {

    /**
     * 解析原生 URI 中带的参数
     *
     * @param uri 原生 URI
     * @return 参数 Bundle，无参数时为 null
     */
    @Nullable
    public static Bundle parseUriExtraBundleFromNativeUri(String uri) {
        // Returns null when the URI has no query parameters or parsing throws. Otherwise it
        // returns a Bundle, which is empty if every value was skipped.
        try {
            Uri androidUri = Uri.parse(uri);
            Set<String> names = androidUri.getQueryParameterNames();
            if (!AkCollectionUtils.isEmpty(names)) {
                Bundle bundle = new Bundle();
                for (String name : names) {
                    String value = androidUri.getQueryParameter(name);

                    // Missing values and the literal text "null" are left out of the Bundle.
                    if (value == null || value.equals("null")) {
                        continue;
                    }

                    // Only lower-case "true" and "false" become booleans; "True" falls through and
                    // is stored as a string.
                    if (value.equals("true") || value.equals("false")) {
                        try {
                            bundle.putBoolean(name, Boolean.parseBoolean(value));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // Plain digits with no leading zero and at most nine characters become ints,
                    // and nine digits always fit in an int. So "42" becomes an int, while "007",
                    // "0", "-5" and "1234567890" stay strings.
                    if (TextUtils.isDigitsOnly(value)
                            && !value.startsWith("0")
                            && value.length() < 10) {
                        try {
                            bundle.putInt(name, Integer.parseInt(value));
                            continue;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            continue;
                        }
                    }

                    bundle.putString(name, value);
                }

                return bundle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断uri是否为Web的 URL
     *
     * @param url url
     * @return isHybridUrl
     */
    public static boolean isHybridUri(String url) {
        return WebUtils.isUrl(url);
    }

    /**
     * 判断uri是否为原生内部的uri格式
     *
     * @param url url
     * @return isNativeUri
     */
    public static boolean isNativeUri(String url) {
        return (!TextUtils.isEmpty(url) && (url.startsWith("example://")));
    }

}
