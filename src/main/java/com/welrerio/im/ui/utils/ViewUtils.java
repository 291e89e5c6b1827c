/*
 * Filters repeated clicks by storing the time of the last accepted click in a view tag and
 * rejecting any click that arrives within the interval after it.
 */
package com.welrerio.im.ui.utils;

import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.welrerio.im.ui.R;

public class ViewUtils {
    private static final long INTERNAL_TIME = 1500L;

    /**
     * 防快速点击
     *
     * @param view 点击view
     */
    public static boolean isInvalidClick(@NonNull View view) {
        return isInvalidClick(view, INTERNAL_TIME);
    }

    /**
     * 防快速点击
     *
     * @param view     点击view
     * @param interval 时间间隔 ms
     */
    public static boolean isInvalidClick(@NonNull View view, @IntRange long interval) {
        long now = System.currentTimeMillis();
        Object tag = view.getTag(R.id.im_akc_ui_view_click_time);
        boolean invalid = false;
        if (tag == null) { // 第一次可以触发,第二次不行
            view.setTag(R.id.im_akc_ui_view_click_time, now);
            invalid = false;
        } else {
            // The tag must hold a Long, and rejected clicks do not refresh it: with 1500 ms and an
            // accepted click at 0, clicks at 1000 and 1400 are rejected and a click at 1600
            // passes.
            invalid = now - (long) tag < interval;
        }
        if (!invalid) {
            view.setTag(R.id.im_akc_ui_view_click_time, now);
        }
        return invalid;
    }

}
