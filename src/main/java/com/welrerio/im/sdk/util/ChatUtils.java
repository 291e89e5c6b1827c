/*
 * Truncates chat display names longer than five characters, and null or empty input gives an empty
 * string.
 */
package com.welrerio.im.sdk.util;

import android.text.TextUtils;

/**
 * desc   : 聊天相关工具类
 */
public class ChatUtils {

    public static String getLimitUseName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // 'Alexander' becomes 'Alexa...', while a name of exactly five characters is kept.
        if (name.length() > 5) {
            return name.substring(0, 5) + "...";
        } else return name;
    }

}
