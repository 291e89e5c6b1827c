/*
 * Converts density-independent pixel values to pixels using the window display metrics.
 */
package com.prirofen.akapp.utils.KeyboardUtil;

import android.util.TypedValue;

public class PixelUtil {

    /**
     * dip 转像素
     */
    public static float toPixelFromDIP(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, DisplayMetricsHolder.getWindowDisplayMetrics());
    }
}
