/*
 * Decides on each touch move whether parents may take the gesture. Mostly sideways moves keep it
 * in the list, and mostly vertical moves let the direct parent intercept. After that decision, it
 * always tells the nearest ViewPager ancestor not to intercept.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class BetterRecyclerView extends RecyclerView {
    int lastX = 0;
    int lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares the step since the last event: dx 30 with dy 10 keeps the gesture, dx 5
                // with dy 20 releases it, and a tie counts as sideways.
                if ((0 + Math.abs(x - lastX)) >= (0 + Math.abs(y - lastY))) {// 判断滑动方向
                    getParent().requestDisallowInterceptTouchEvent(true);//true代表不拦截
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);// 拦截
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:

                break;
        }


        // Walks up the parents until it finds a ViewPager, so the list must sit inside one. If the
        // direct parent is that ViewPager, this call overrides the release made above.
        ViewParent v = this;
        do {
            v = v.getParent();
        } while (!(v instanceof ViewPager));
        v.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);

    }

    protected BetterRecyclerView() {
        super(null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
