/*
 * Converts between dp and px with the display density of MXApp's context.
 */
package com.bridalix.arch.utils;

import com.bridalix.arch.basic.MXApp;

/**
 * dp/px conversions on the application's display.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest int, e.g. 10 dp at
        // density 2.75 gives 28 px.
        return (int) (dp * MXApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / MXApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
