/*
 * Click debouncer that stores the last accepted click time in the view's own tag under a fixed
 * resource id. Each view therefore tracks its interval separately.
 */
package com.bridalix.arch.utils;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public final class FastRepeatClickUtils {

    /**
     * 校验View在一段时间内是否被快速多次点击
     *
     * @param v    View
     * @param time 时间间隔
     * @return true:是快速点击，false则不是快速点击
     */
    public static boolean isInvalidClick(@NonNull View v, @IntRange long time) {
        long currTime = System.currentTimeMillis();

        // No stored time means a first click, which is accepted and stamped.
        Object value = v.getTag(R.id.mx_common_ui_view_click_time);
        if (value == null) {
            v.setTag(R.id.mx_common_ui_view_click_time, currTime);
            return false;
        }

        //* 是否为快速点击
        boolean fastClick = (currTime - (long) value) < time;

        // Only accepted clicks refresh the stamp; with time 500, taps at 0, 300 and 600 give
        // false, true, false.
        if (!fastClick) {
            v.setTag(R.id.mx_common_ui_view_click_time, currTime);
        }
        return fastClick;
    }
}
