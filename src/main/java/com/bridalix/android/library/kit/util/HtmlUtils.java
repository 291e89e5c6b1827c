/*
 * Parses an HTML string into styled text, using legacy mode on API 24 and above.
 */
package com.bridalix.android.library.kit.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * 此工具已不推荐使用
 */
@Deprecated
public class HtmlUtils {

    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
}
