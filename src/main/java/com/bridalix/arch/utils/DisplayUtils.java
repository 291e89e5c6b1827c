/*
 * Reads sizes from the display metrics of the given context, or of MXApp's when it is null, and
 * converts between units. Only screen width can be overridden, through a static value that
 * setScreenWidth stores and getScreenWidth prefers while it is positive.
 */
package com.bridalix.arch.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.bridalix.arch.basic.MXApp;

/**
 * Screen size and dp/sp/px conversions.
 */
public class DisplayUtils {
    /**
     * 0 until set; shared by every caller in the process.
     */
    private static int sScreenWidth;

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : MXApp.getContext()).getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow it.
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int getDisplayWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWidth() {
        return getWidth(null);
    }

    public static int getWidth(Context context) {
        return getDisplayWidthPixels(context);
    }

    public static int getHeight() {
        return getHeight(null);
    }

    public static int getHeight(Context context) {
        return getDisplayHeightPixels(context);
    }

    /** The width saved by setScreenWidth, else the display's. */
    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenWidth(Context context) {
        return sScreenWidth > 0 ? sScreenWidth : getDisplayWidthPixels(context);
    }

    public static void setScreenWidth(Context context, int width) {
        // The context is not read; setting 0 or less brings back the display width.
        sScreenWidth = width;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getScreenHeight(Context context) {
        return getDisplayHeightPixels(context);
    }

    /** Whether some part of the view lies on the screen. */
    public static boolean isVisibleOnScreen(Context context, View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect screen = new Rect(0, 0, getDisplayWidthPixels(context), getDisplayHeightPixels(context));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Screen bounds come from the display metrics; a view at x = -200 with width 100 ends at
        // -100 and so counts as off screen.
        return Rect.intersects(screen, new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight()));
    }
}
