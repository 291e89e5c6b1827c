package com.prirofen.akapp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A finger's tap: down and up at the middle of a laid-out view, sent in at one of its ancestors,
 * so that it reaches whatever the screen shows at that spot, as a phone's touch does.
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
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View view = target; view != within; view = (View) view.getParent()) {
            View parent = (View) view.getParent();
            x += view.getLeft() - parent.getScrollX();
            y += view.getTop() - parent.getScrollY();
        }
        long now = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        within.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
