/*
 * Resizes the content view for the soft keyboard the same way as the quarter-height variant, with
 * different rules. A keyboard is detected when the visible height drops by more than 100dp. When
 * it is shown, the height gains an extra 10dp and is kept between half the root height and the
 * height used when the keyboard is hidden. The navigation bar height is measured from the visible
 * frame on API 33 and above, and is clamped at 0 on all API levels. Navigation bar detection
 * catches and logs exceptions instead of failing.
 */
package com.bridalix.arch.hybrid;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.DisplayUtils;

public class AndroidBug5497Workaround15 {
    Activity activity;
    /**
     * Final fields, set once in the constructor; the same preconditions apply as in the other
     * variant: a content child must exist, and its params must be FrameLayout params.
     */
    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround15(activity);
    }

    private AndroidBug5497Workaround15(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            View rootView = mChildOfContent.getRootView();
            int usableHeightSansKeyboard = rootView.getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            //面积减少超过100dp，判断为键盘弹出
            if (heightDifference > (int) (100 * activity.getResources().getDisplayMetrics().density)) {
                // At density 3, the detection threshold is 300px and this extra amount is 30px.
                int scrollAmount = (int) (10 * activity.getResources().getDisplayMetrics().density);
                // Example: root 2400, visible 1400, difference 1000 > 300, status bar 90, extra
                // 30, so height = 1400 + 90 + 30 = 1520.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + getStatusBarHeight() + scrollAmount;
                // Capped at the height used when the keyboard is hidden.
                int minHeight = (usableHeightSansKeyboard - getNavigationBarHeight());
                // Despite its name, minHeight works as an upper bound: with a navigation bar of
                // 130, the cap is 2270, and 1520 stays as it is.
                if (frameLayoutParams.height > minHeight) {
                    frameLayoutParams.height = minHeight;
                }
                //高度不低于根视图高度的一半
                int maxHeight = usableHeightSansKeyboard / 2;
                // Despite its name, maxHeight works as a lower bound: with visible 900 on a 2400
                // root, the raw height 1020 is raised to 1200.
                frameLayoutParams.height = Math.max(frameLayoutParams.height, maxHeight);
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard - getNavigationBarHeight();
            }
            mChildOfContent.setBottom(frameLayoutParams.height);
            mChildOfContent.requestLayout();
            // Stored only after resizing, so repeated layout passes with an unchanged visible
            // height skip the work.
            usableHeightPrevious = usableHeightNow;
        }
    }
    //计算可慢性工作区域大小
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = MXApp.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = MXApp.context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    //获取虚拟按键高度
    public int getNavigationBarHeight() {
        // On API 33 and above, the result is the physical display height minus the decor view's
        // visible frame height minus the status bar. It counts every pixel outside the visible
        // frame, not only the navigation bar. Example: 2400 - 2180 - 90 = 130.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Rect visibleFrame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int physicalHeight = displayMetrics.heightPixels;
            int visibleHeight = visibleFrame.bottom - visibleFrame.top;
            int statusBarHeight = getStatusBarHeight();
            int navigationBarHeight = physicalHeight - visibleHeight - statusBarHeight;
            // 如果差值小于某个阈值（比如10），则认为虚拟按键不存在
            if (Math.abs(navigationBarHeight) < 10) {
                return 0;
            }
            // A negative difference of 10 or more is clamped to 0.
            return Math.max(0, navigationBarHeight);
        }
        // Below API 33, the same resource-and-overlap adjustment is used as in the other variant.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int rawHeight = metrics.heightPixels;
        int navigationHeight = 0;
        if (isNavigationBarExist()) {
            Resources res = activity.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationHeight = res.getDimensionPixelSize(resourceId);
            }
            if (navigationHeight > 0) {
                int usableHeight = DisplayUtils.getHeight() + navigationHeight - rawHeight;
                if (!"SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER)) {
                    usableHeight += getStatusBarHeight();
                }
                if (usableHeight > 0) {
                    navigationHeight -= usableHeight;
                }
            }
        }
        // An overlap larger than the resource height would make the value negative; it is clamped
        // to 0 here.
        return Math.max(0, navigationHeight);
    }

    public boolean isNavigationBarExist() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 对于Android 13及以上，根据导航栏高度判断
            return getNavigationBarHeight() > 0;
        }
        // Any failure while walking the decor view is logged and treated as no navigation bar.
        try {
            ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                if (child != null && child.getId() != -1) {
                    // 增加对异常情况的处理
                    try {
                        // Each child has its own try, so one id that fails to resolve does not
                        // stop the scan of the remaining children.
                        if ("navigationBarBackground".equals(activity.getResources().getResourceEntryName(child.getId()))) {
                            return true;
                        }
                    } catch (Exception e) {
                        // 某些设备可能会抛出异常，忽略并继续
                        Log.e("Android5497Workaround", "getResourceEntryName error: " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Android5497Workaround", "handle isNavigationBarExist error: " + e.getMessage());
        }
        return false;
    }

}
