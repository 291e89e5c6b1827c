package com.velvovio.ui.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Share addresses of the posters.
 */
public class AKUUtils {

    /** The address with the confirm number as its "cn" query parameter; null stays null. */
    public static String getConfirmNumUrl(String url, int cn) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("cn", String.valueOf(cn)).build().toString();
    }
}
