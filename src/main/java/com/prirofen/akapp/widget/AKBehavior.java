/*
 * Stops AppBarLayout's stop-scroll handling from running while a fling is under way. onNestedFling
 * sets a flag, and onStopNestedScroll skips the parent call while that flag is set. The first
 * non-touch pre-scroll clears the flag, so later stops reach the parent again. Every callback also
 * logs its values at error level.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AKBehavior extends AppBarLayout.Behavior {
    /**
     * Set by a fling and cleared by the first non-touch pre-scroll; only this instance's callbacks
     * read or write it.
     */
    private boolean isFlinging = false;

    public AKBehavior() {
        super();
    }

    public AKBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        Log.e("lg", "type======" +  type);
        if (!isFlinging) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        Log.e("lg", "   dx========"+ dx  +"   dy============"+ dy + "   type======" +  type);

        // Non-touch pre-scrolls are driven by the fling, so the flag drops once the fling is
        // moving the content.
        if (type == ViewCompat.TYPE_NON_TOUCH) {  // type NestedScrollType 二选一 , 当手指离开屏幕进行滚动
            isFlinging = false;
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        Log.e("lg", "velocityX========"+ velocityX  +"   velocityY============"+ velocityY + "   consumed======" +  consumed);
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
