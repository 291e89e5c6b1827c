/*
 * Color helpers that wrap Color.parseColor with fallbacks and a validity test, and judge whether a
 * color is light by its weighted brightness. Both isDayMode overloads ignore alpha and use the
 * same luma formula and threshold.
 */
package com.bridalix.arch.utils;

import android.graphics.Color;

public final class ColorUtils {

    // 这个方法用于 blend_view 判断背景亮度
    public static boolean isDayMode(String color) {
        // Throws when the string is not a color parseColor accepts.
        int pixel = Color.parseColor(color);
        int R = (pixel & 0xff0000) >> 16;
        int G = (pixel & 0xff00) >> 8;
        int B = pixel & 0xff;
        // Weighted brightness using the 0.299/0.587/0.114 luma weights; "#FFFFFF" scores 255 and
        // counts as day, "#808080" scores 128 and counts as dark.
        boolean isDark = (R * 0.299 + G * 0.587 + B * 0.114) < 192;
        return !isDark;
    }


    // 解析颜色安全开关 返回默认颜色
    public static int parseColor(String colorStr, int dftC) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            return dftC;
        }
    }

    public static int parseColor(String colorStr, String defaultColor) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            // The fallback string is parsed without a guard, so an invalid default throws.
            return Color.parseColor(defaultColor);
        }
    }

    public static boolean isRightColor(String colorStr) {
        try {
            Color.parseColor(colorStr);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 这个方法用于 blend_view 判断背景亮度
     *
     * @param pixel
     * @return
     */
    public static boolean isDayMode(int pixel) {
        // The alpha byte is masked off, so "#00FFFFFF" still reads as day.
        int R = (pixel & 0xff0000) >> 16;
        int G = (pixel & 0xff00) >> 8;
        int B = pixel & 0xff;
        boolean isDark = (R * 0.299 + G * 0.587 + B * 0.114) < 192;
        return !isDark;
    }
}
