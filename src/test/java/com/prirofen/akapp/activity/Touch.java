package com.prirofen.akapp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A finger's tap or drag on a laid-out view, sent in at one of its ancestors, so that it reaches
 * whatever the screen shows at that spot, as a phone's touch does.
 */
public final class Touch {

    private Touch() {
    }

    /** Lays the view out as a phone's 1080x1920 window; the view, where a finger's taps go in. */
    public static ViewGroup layOut(View window) {
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        return (ViewGroup) window;
    }

    public static void tap(ViewGroup within, View target) {
        float[] at = middle(within, target);
        long now = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        within.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's drag: down at the middle of the view, moved by dy in five steps, one a frame (the
     * window is laid out again between them, as a phone does), then up.
     */
    public static void drag(ViewGroup within, View target, float dy) {
        float[] at = middle(within, target);
        long now = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i <= 5; i++) {
            within.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, at[0], at[1] + dy * i / 5, 0));
            within.measure(View.MeasureSpec.makeMeasureSpec(within.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(within.getHeight(), View.MeasureSpec.EXACTLY));
            within.layout(within.getLeft(), within.getTop(), within.getRight(), within.getBottom());
        }
        within.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[0], at[1] + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's middle, in the coordinates of its ancestor. */
    private static float[] middle(ViewGroup within, View target) {
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View view = target; view != within; view = (View) view.getParent()) {
            View parent = (View) view.getParent();
            x += view.getLeft() - parent.getScrollX();
            y += view.getTop() - parent.getScrollY();
        }
        return new float[]{x, y};
    }
}
