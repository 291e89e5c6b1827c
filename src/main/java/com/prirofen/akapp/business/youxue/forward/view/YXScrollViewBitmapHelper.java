/*
 * Main-looper Handler that repeatedly snapshots a view into a bitmap and shows the result in an
 * ImageView, passes it to a callback, or both. start resets the counter and captures at once. Each
 * capture schedules message 8, and handleMessage turns that message into the next capture. For
 * example, start at t=0 captures at 0, 1.5 and 3 s. release cancels pending messages and drops
 * every reference.
 */
package com.prirofen.akapp.business.youxue.forward.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.BitmapUtils;
import com.bridalix.android.library.kit.util.callback.ValueCallback;

public class YXScrollViewBitmapHelper extends Handler {
    @Nullable
    private ImageView imageView;
    @Nullable
    private Bitmap bitmap;
    @Nullable
    private View view;
    private ValueCallback<Bitmap> callback;
    private int retryCount = 0;

    public YXScrollViewBitmapHelper() {
        // Bound to the main looper, so captures and setImageBitmap run on the UI thread whichever
        // thread creates the helper.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 8) {
            captureBitmap();
        }
    }

    public void start(@NonNull View view) {
        // Pending messages are cleared so a restart does not leave two capture loops running.
        removeCallbacksAndMessages(null);
        retryCount = 0;
        this.view = view;
        captureBitmap();
    }

    // Captures the view up to three times, 1.5 s apart, replacing the previous bitmap each time.
    private void captureBitmap() {
        // With no target view, or neither an ImageView nor a callback, nothing is captured and the
        // counter does not advance.
        if (view == null || (imageView == null && callback == null) || (retryCount >= 3)) {
            return;
        }
        retryCount++;
        // A bitmap obtained earlier from getBitmap or the callback is recycled here when it is
        // replaced.
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        bitmap = BitmapUtils.viewToBitmap(view);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (callback != null) {
            callback.onResult(bitmap);
        }
        // The message after the third capture is still sent, but its capture stops at the retry
        // check.
        sendEmptyMessageDelayed(8, 1500);
    }

    public void release() {
        removeCallbacksAndMessages(null);
        // Drops the last bitmap reference without recycling it.
        bitmap = null;
        view = null;
        imageView = null;
        callback = null;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setImageView(@Nullable ImageView imageView) {
        this.imageView = imageView;
    }

    public void setCallback(ValueCallback<Bitmap> callback) {
        this.callback = callback;
    }
}
