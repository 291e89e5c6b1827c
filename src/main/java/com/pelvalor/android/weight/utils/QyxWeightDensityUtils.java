package com.pelvalor.android.weight.utils;

import android.content.Context;

/**
 * dp to px for the widget library.
 */
public class QyxWeightDensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
