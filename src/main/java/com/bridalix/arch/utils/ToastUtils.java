/*
 * A process-wide singleton that shows custom toasts. Every short or long helper calls one private
 * show method with 1500 or 3000, reading string ids through MXApp.context. When called from
 * another thread, that method reposts itself to the main looper. It then picks a context (the
 * given Activity, else the current one, else the application), inflates a layout with the message
 * and an optional icon, and chooses the placement. It keeps a weak reference to the last toast so
 * the next show or cancel() can dismiss it first.
 */
package com.bridalix.arch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.toast.ToastCompatible;
import com.bridalix.arch.toast.ToastStyle;

import java.lang.ref.WeakReference;

public class ToastUtils {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls build a single
     * instance.
     */
    private static ToastUtils instance;

    /**
     * Only one toast is tracked at a time. Because the reference is weak, a toast nothing else
     * holds can be collected, and cancel() then has nothing to dismiss.
     */
    private WeakReference<ToastCompatible> toastReference = null;

    /**
     * Icon ids exposed to callers. The show path itself only ever sets ic_toast_info.
     */
    public static final int IMG_ALERT = R.drawable.toast_alert;

    public static final int IMG_RIGHT = R.drawable.toast_right;

    public static final int IMG_ERROR = R.drawable.toast_error;


    private ToastUtils() {
    }

    public synchronized static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    /**
     * 显示短消息 居中
     *
     * @param msgId 消息 Id
     */
    public void showShort(int msgId) {
        show(getMsg(msgId), 1500);
    }


    /**
     * 显示短消息 居中
     *
     * @param msg 消息
     */
    public void showShort(String msg) {
        show(msg, 1500);
    }


    /**
     * 显示短消息
     *
     * @param msgId    消息
     * @param function 未使用
     */
    public void showShort(int msgId, int function) {
        show(getMsg(msgId), 1500);
    }

    /**
     * 显示短消息
     *
     * @param msg      消息
     * @param function 未使用
     */
    public void showShort(String msg, int function) {
        show(msg, 1500);
    }

    /**
     * 显示长消息
     *
     * @param msgId 消息 Id
     */
    public void showLong(int msgId) {
        show(getMsg(msgId), 3000);
    }


    /**
     * 显示长消息
     *
     * @param msg 消息
     */
    public void showLong(String msg) {
        show(msg, 3000);
    }

    /**
     * 显示长消息
     *
     * @param msg      消息
     * @param function 未使用
     */
    public void showLong(String msg, int function) {
        show(msg, 3000);
    }

    /**
     * 显示普通消息
     *
     * @param msg      消息
     * @param duration 显示的时长
     */
    public void show(String msg, int duration) {
        // A null first argument resolves to the Activity overload, so gravity is -1 (centred) and
        // the activity is resolved later.
        show(null, msg, duration);
    }

    /**
     * 显示普通消息
     *
     * @param msg      消息
     * @param gravity  {@link Gravity Gravity}
     * @param duration 显示的时长
     */

    public void show(String msg, int gravity, int duration) {
        show(null, ToastStyle.STYLE_MSG, msg, gravity, duration);
    }

    /**
     * 可在异步线程调用
     *
     * @param activity 页面
     * @param msg      消息
     * @param duration 显示的时长
     */
    public void show(Activity activity, String msg, int duration) {
        show(activity, ToastStyle.STYLE_MSG, msg, -1, duration);
    }

    private void show(Activity activity, ToastStyle style, String msg, int gravity, int duration) {
        Context context = activity;

        boolean isMainThread = isMainThread();
        if (isMainThread) {
            // Off the main thread (isMainThread() is true there): the toast is shown from the main
            // looper, so the calling thread returns at once.
            final Activity target = activity;
            final int toastGravity = gravity;
            new Handler(Looper.getMainLooper()).post(() -> show(target, style, msg, toastGravity, duration));
            return;
        }
        if (activity == null) {
            // Falls back to the foreground Activity from MXApp, and then to the application
            // context.
            context = activity = MXApp.getCurrentActivity();
        }

        if (activity == null) {
            context = MXApp.context;
        }

        // This check runs after the thread hop. An empty message only logs and leaves any toast
        // already on screen, because cancel() comes after it.
        if (TextUtils.isEmpty(msg)) {
            MXLog.w("ToastUtils", "message is empty");
            return;
        }
        // The previous toast is dismissed before the new one is built, so toasts replace each
        // other instead of stacking.
        cancel();

        View view = LayoutInflater.from(context).inflate(R.layout.toast_utils_layout, null);
        // The inflated layout must contain tv_msg and iv_left, or the calls below fail.
        TextView mMsgTV = (TextView) view.findViewById(R.id.tv_msg);

        // set the icon
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_left);
        if (style == ToastStyle.STYLE_MSG_INFO_ICON) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_toast_info);
        } else {
            iconView.setVisibility(View.GONE);
        }

        mMsgTV.setText(msg);

        // center when no gravity is given, or when the soft keyboard is shown (except for TOP)
        if ((gravity != Gravity.TOP) && (gravity == -1 || isHasSoftKeyboard(context))) {
            gravity = Gravity.CENTER;
        }

        ToastCompatible toast = new ToastCompatible(context);
        if (gravity == Gravity.BOTTOM) {
            // Bottom toasts get 170 passed through dip2px as their offset from the edge, top
            // toasts get 50 raw pixels, and any other gravity gets no offset.
            toast.setGravity(gravity, 0, DisplayUtils.dip2px(context, 170f));
        } else if (gravity == Gravity.TOP) {
            toast.setGravity(gravity, 0, 50);
        } else {
            toast.setGravity(gravity, 0, 0);
        }

        toast.setDuration(duration);
        toast.setView(view);
        // The toast is stored before show() so that a later show or cancel() can reach it.
        toastReference = new WeakReference<ToastCompatible>(toast);
        toast.show();

    }

    public void cancel() {
        if (toastReference != null) {
            ToastCompatible toast = toastReference.get();
            if (toast != null) {
                toast.cancel();
                // The reference is cleared only when the toast is still reachable. An emptied
                // reference stays until the next show replaces it.
                toastReference.clear();
                toastReference = null;
            }
        }
    }

    private boolean isMainThread() {
        // The result is true whenever the caller's looper is not the main looper, including on
        // threads with no looper at all.
        return Looper.getMainLooper() != Looper.myLooper();
    }

    private boolean isHasSoftKeyboard(Context context) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = MXApp.getCurrentActivity();
        }

        if (activity == null) {
            MXLog.w("ToastUtils", "curContext is null");
            return false;
        }

        double contentHeight = activity.getWindow().getDecorView().getHeight();

        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // For example, a decor view 2400 pixels tall whose visible frame ends at 1500 gives 900,
        // which counts as a keyboard.
        double softKeyboardHeight = contentHeight - r.bottom;
        // keyboard height 在手机中一般高于 500
        return softKeyboardHeight > 500;
    }

    @NonNull
    private static String getMsg(int msgId) {
        String msg = "";
        try {
            // An unknown id logs and leaves "", and show() then drops the empty message.
            msg = MXApp.context.getText(msgId).toString();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            MXLog.e("ToastUtils", e.getMessage());
        }
        return msg;
    }
}
