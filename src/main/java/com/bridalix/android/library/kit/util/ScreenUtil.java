package com.bridalix.android.library.kit.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen sizes, dp and px conversions, and a window laid out under a transparent status bar.
 */
public class ScreenUtil {

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dp2Px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2Px(context, dp);
    }

    /** For Kotlin callers that pass whole dp, which Kotlin doesn't widen to float. */
    public static int dp2px(Context context, int dp) {
        return dp2Px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dp2Px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2Px(context, dp);
    }

    public static int px2Dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The status bar's height in px, 0 where the system names none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusHeight(context);
    }

    public static int getScreenHeightWithoutStatusBar(Context context) {
        return getScreenHeight(context) - getStatusHeight(context);
    }

    public static void setStatusBarOverWindow(Activity activity, boolean transparentNavigationBar) {
        setStatusBarOverWindow(activity, transparentNavigationBar, false);
    }

    /**
     * Lays the window out under a transparent status bar; call it before the content is set.
     *
     * @param transparentNavigationBar the navigation bar is transparent and content goes under it too
     * @param lightStatusBar           dark status bar icons, for a light page
     */
    public static void setStatusBarOverWindow(Activity activity, boolean transparentNavigationBar, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparentNavigationBar) {
            window.setNavigationBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarStyle(Activity activity, boolean transparentNavigationBar, boolean lightStatusBar) {
        setStatusBarOverWindow(activity, transparentNavigationBar, lightStatusBar);
    }

    public static void applyWindowStyle(Activity activity, boolean transparentNavigationBar, boolean lightStatusBar) {
        setStatusBarOverWindow(activity, transparentNavigationBar, lightStatusBar);
    }
}
