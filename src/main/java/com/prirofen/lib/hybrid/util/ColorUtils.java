/*
 * Parses color strings for Color.parseColor, adding the leading # when the input lacks one.
 */
package com.prirofen.lib.hybrid.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 颜色转换工具
 */

public class ColorUtils {
    public static int parseColor(String colorString){
        // Null or empty input throws IllegalArgumentException rather than returning a default
        // color.
        if (TextUtils.isEmpty(colorString)){
            throw new IllegalArgumentException("Unknown color");
        }else{
            if (colorString.startsWith("#")){
                return Color.parseColor(colorString);
            }else {
                // For example, ff0000 becomes #ff0000; malformed values still throw from
                // Color.parseColor.
                return Color.parseColor("#" + colorString);
            }
        }
    }
}
