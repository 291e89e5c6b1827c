/*
 * Shows a Toast's view by adding it straight to a WindowManager, then removes it after a delay
 * that matches the toast's duration. show delegates to addToWindow, which picks the window manager
 * and window type by API level. Below N_MR1 it uses the context's window service with TYPE_TOAST.
 * From N_MR1 on it uses an Activity's window manager with an application window type, falling back
 * to the top Activity when the view's context is not an Activity. cancel detaches the view and
 * clears view, windowManager and the inherited toast, so a later show returns without effect.
 */
package com.prirofen.akapp.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.progress.AKCNet;

/**
 * 自定义Toast
 */
public class CustomToast extends AbsToast {

    /**
     * Held so that cancel removes the same view that addToWindow added.
     */
    private View view;

    private WindowManager windowManager;
    /**
     * A single params object is reused; each addToWindow call overwrites its fields.
     */
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    CustomToast(Toast toast) {
        super(toast);
    }

    @Override
    public void show() {
        addToWindow();
    }

    private void addToWindow() {
        if (toast == null) {
            return;
        }
        view = toast.getView();
        if (view == null) {
            return;
        }
        Context context = toast.getView().getContext();
        // 1、获取WindowManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
                windowManager = activity.getWindowManager();
            } else {
                // The top Activity is used only while it is neither finishing nor destroyed;
                // otherwise the toast is logged and dropped, and no removal timer is posted.
                Context activeContext = AKCNet.getTopActivity();
                if (activeContext instanceof Activity) {
                    activity = (Activity) activeContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        Log.e("Toast", activity + " is useless");
                        return;
                    }
                } else {
                    Log.e("Toast", "Couldn't get top Activity.");
                    return;
                }
                windowManager = activity.getWindowManager();
            }
            layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        }
        // 2、params赋值
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.setTitle("ToastWithoutNotification");

        // Not touchable and not focusable, so touches and key focus go to the windows beneath; the
        // screen stays on while the view is attached.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.packageName = AppContext.getContext().getPackageName();
        layoutParams.gravity = toast.getGravity();
        // Fill gravity gets weight 1 on that axis, so the window takes the extra space, as Toast
        // does for fill gravity.
        if ((layoutParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            layoutParams.horizontalWeight = 1.0f;
        }
        if ((layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            layoutParams.verticalWeight = 1.0f;
        }
        layoutParams.x = toast.getXOffset();
        layoutParams.y = toast.getYOffset();
        layoutParams.horizontalMargin = toast.getHorizontalMargin();
        layoutParams.verticalMargin = toast.getVerticalMargin();

        // 3、windowManager执行addView方法，添加view
        try {
            // A failing addView is swallowed, yet the removal timer below is still posted.
            if (windowManager != null) {
                windowManager.addView(view, layoutParams);
            }
        } catch (Exception e) {
        }

        // 4、取消toast
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted on the main looper: 2000 ms for LENGTH_SHORT and 3500 ms for any other duration,
        // such as LENGTH_LONG.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, toast.getDuration() == Toast.LENGTH_SHORT ? 2000 : 3500);
    }

    // 将toast从window上移除
    @Override
    public void cancel() {
        try {
            if (windowManager != null) {
                // removeViewImmediate detaches at once; errors, such as a view that was never
                // added, are ignored. Clearing windowManager afterwards makes a second cancel a
                // no-op.
                windowManager.removeViewImmediate(view);
            }
        } catch (Exception e) {
        }
        view = null;
        windowManager = null;
        toast = null;
    }
}
