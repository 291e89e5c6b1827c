/*
 * Switches the colour of the status bar icons for a live activity by editing the system UI flags
 * of its decor view, keeping every flag already set.
 */
package com.bridalix.arch.hybrid.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. Below that, only the
            // layout-stable flag is added and dark has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (dark) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
