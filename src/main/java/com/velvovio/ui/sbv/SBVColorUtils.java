/*
 * Turns color strings, with or without a leading #, into color ints, and checks them without
 * throwing.
 */
package com.velvovio.ui.sbv;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 颜色工具类
 */
public class SBVColorUtils {

    /**
     * Any exception counts as invalid, including the one a null string raises at startsWith. For
     * example, "zz" fails because "#zz" cannot be parsed.
     */
    public static boolean isValidColor(String color) {
        boolean ret = true;
        try {
            if (color.startsWith("#")) {
                Color.parseColor(color);
            } else {
                Color.parseColor("#" + color);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            // Empty or null input gives 0, which is fully transparent.
            return 0;
        }
        if (color.startsWith("#")) {
            return Color.parseColor(color);
        }

        return Color.parseColor("#" + color);
    }
}
