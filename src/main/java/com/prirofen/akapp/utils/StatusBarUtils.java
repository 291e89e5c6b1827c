/*
 * Controls the status bar. It can set MIUI's dark-text flag through reflection, make the bar
 * transparent with content drawn behind it, read the bar's height from the system dimension
 * resource, or set the standard light-status-bar flags.
 */
package com.prirofen.akapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bridalix.arch.logger.core.MXLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * 设置MIUI状态栏的字体颜色
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        // The result becomes true only when the MIUI class, field and method are all found and the
        // call succeeds. On other systems reflection throws, the exception is swallowed and false
        // is returned, so a caller can fall back to setAndroidNativeLightStatusBar.
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // The second argument is the flag being changed and the first is its new value, so
                // passing 0 clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }

        }
        return result;
    }

    public static void transparentStatusBar(Activity activity) {
        try {
            MXLog.d("StatusBarUtils", "transparentStatusBar");
            // The comparison is strict, so API 21 itself takes the translucent-flag branch below
            // and only API 22 and later get a fully transparent colour.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                // Lets content lay out behind the status bar; the next two calls make the bar draw
                // its own background and set that background to transparent.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException, which is not caught here.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        MXLog.d("StatusBarUtils", "setAndroidNativeLightStatusBar,dark=" + dark);
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            // setSystemUiVisibility replaces every existing flag. The dark branch therefore drops
            // LAYOUT_STABLE, and the other branch drops LIGHT_STATUS_BAR, which is what gives dark
            // icons on a light bar.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
