/*
 * Resizes the activity's content view as the soft keyboard appears or disappears. The constructor
 * registers a global layout listener on the first child of the content frame. On each layout pass,
 * the listener measures the height of the window's visible frame. When that height has changed, it
 * compares the height with the root view's height. A shrink of more than a quarter counts as a
 * shown keyboard, and the child is sized to the visible height plus the status bar. Otherwise, the
 * child is sized to the root height minus the adjusted navigation bar height. Only the registered
 * listener holds a reference to the instance.
 */
package com.bridalix.arch.hybrid;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.DisplayUtils;

public class AndroidBug5497Workaround {

    Activity activity;


    /**
     * Call after the content view is set: the constructor reads child 0 of the content frame, and
     * with no child getChildAt returns null, so the listener registration throws.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Last visible height that was acted on; it starts at 0, so the first layout pass always
     * resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        // The cast relies on the child's parent being the FrameLayout content view.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            View rootView = mChildOfContent.getRootView();
            int usableHeightSansKeyboard = rootView.getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            //面积减少超过四分之一，判断为键盘弹出
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // Example: root 2000, visible 1200, difference 800 > 500, status bar 60, so height
                // = 2000 - 800 + 60 = 1260, which is the visible height plus the status bar.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + getStatusBarHeight();
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard - getNavigationBarHeight();

            }
            // Moving the bottom edge applies the new height at once, while requestLayout lets the
            // parent re-measure with the updated params.
            mChildOfContent.setBottom(frameLayoutParams.height);
            mChildOfContent.requestLayout();
            // Recorded only after a resize, so later passes with the same visible height do
            // nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }

    //计算可慢性工作区域大小
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height in pixels of the part of the window that is visible on screen.
        return (r.bottom - r.top);
    }

    /**
     * Reads the platform dimension status_bar_height through the application context and returns 0
     * when that resource is not found.
     */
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
        // Starts from the platform navigation_bar_height only if a navigation bar view is found.
        // It then subtracts any positive overlap, where overlap = DisplayUtils.getHeight() +
        // navHeight - rawHeight, plus the status bar on devices not made by Samsung. Example: raw
        // 2400, DisplayUtils 2256, nav 144, status 72: overlap = 0 + 72, so the result is 72.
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
        return navigationHeight;
    }

    public boolean isNavigationBarExist() {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // Children with id -1 are skipped, because getResourceEntryName throws for an id
                // with no resource entry.
                if (vp.getChildAt(i).getId() != -1 && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
