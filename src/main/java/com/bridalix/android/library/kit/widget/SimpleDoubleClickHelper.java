/*
 * Turns GestureDetector's double-tap callback into a single abstract onDoubleClick, whose return
 * value becomes onDoubleTap's result, where true marks the event as consumed.
 */
package com.bridalix.android.library.kit.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleDoubleClickHelper {
    public abstract static class DoubleClickListener extends GestureDetector.SimpleOnGestureListener {

        public abstract boolean onDoubleClick();

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return onDoubleClick();
        }
    }
}
