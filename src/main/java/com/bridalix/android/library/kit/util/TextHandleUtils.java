/*
 * Copies text to the system clipboard and URL-decodes strings as UTF-8.
 */
package com.bridalix.android.library.kit.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.net.URLDecoder;

public class TextHandleUtils {
    public static void copy(Context ctx, String text){
        // Empty or null text leaves the clipboard untouched.
        if (!TextUtils.isEmpty(text)) {
            ClipData textCd = ClipData.newPlainText("text", text);
            ClipboardManager cm = (ClipboardManager) ctx.getApplicationContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(textCd);
            }
        }
    }

    /**
     * Decoding also turns '+' into a space, so "a+b%20c" becomes "a b c". On any failure, such as
     * a malformed escape, the input is returned unchanged.
     */
    public static String urlDecode(String str) {
        String encoding = "utf-8";
        try {
            return URLDecoder.decode(str, encoding);
        } catch (Exception e) {
        }
        return str;
    }
}
