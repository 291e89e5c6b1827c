/*
 * Thin pass-throughs that convert between dp, sp and pixels and read the screen width, each
 * delegating to the arch library's DisplayUtils.
 */
package com.velvovio.ui.util;

import android.content.Context;

/**
 * Sizes for the poster views, on arch's display helpers.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return com.bridalix.arch.utils.DisplayUtils.dip2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return com.bridalix.arch.utils.DisplayUtils.sp2px(context, sp);
    }

    /**
     * Delegates to px2dp; only the name differs.
     */
    public static int px2dip(Context context, float px) {
        return com.bridalix.arch.utils.DisplayUtils.px2dp(context, px);
    }

    public static int getWidth(Context context) {
        return com.bridalix.arch.utils.DisplayUtils.getWidth(context);
    }
}
