package com.bridalix.android.library.kit.util.akc;

import android.content.Context;

import com.bridalix.android.library.kit.util.ScreenUtil;

/**
 * dp to px, as the akc screens call it.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }
}
