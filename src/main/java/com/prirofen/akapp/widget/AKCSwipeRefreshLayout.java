/*
 * Stops the refresh layout from intercepting a gesture that has moved sideways, so horizontally
 * scrolling children keep it. It saves the down position. A later move more than the touch slop
 * plus 60 pixels away returns false before the parent logic runs.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * <p>
 * 解决下拉刷新与讲解器左右滑动不兼容的问题;
 */
public class AKCSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private int scaleTouchSlop;

    public AKCSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The slop is scaled to screen density, so the sideways threshold differs by device.
        scaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (null != ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //处于左右滑动时, 不拦截事件, 交给子控件处理;
                    if (Math.abs(ev.getX() - downX) > scaleTouchSlop + 60) {
                        // With a slop of 16 the threshold is 76: a down at x=100 and a move at
                        // x=180 differ by 80, so the layout does not intercept.
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
