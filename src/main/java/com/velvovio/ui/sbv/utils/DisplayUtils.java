package com.velvovio.ui.sbv.utils;

import android.content.Context;

/**
 * dp to px for the brand views.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
