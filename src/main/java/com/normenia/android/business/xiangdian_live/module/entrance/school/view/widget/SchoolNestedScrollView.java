package com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * The school page's scroll view. With absorbing on, a list inside it that scrolls up first moves
 * the page until the absorb view reaches the top, and only then scrolls itself, so the absorb view
 * stays at the top.
 */
public class SchoolNestedScrollView extends NestedScrollView {

    public interface IAbsorbListener {
        View getAbsorbView();

        boolean isAbsorbEnable();
    }

    private IAbsorbListener absorbListener;

    public SchoolNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsorbListener(IAbsorbListener absorbListener) {
        this.absorbListener = absorbListener;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (dy > 0 && absorbListener != null && absorbListener.isAbsorbEnable()) {
            View absorbView = absorbListener.getAbsorbView();
            int distance = absorbView == null ? 0 : topInside(absorbView) - getScrollY();
            if (distance > 0) {
                int by = Math.min(dy, distance);
                scrollBy(0, by);
                consumed[1] = by;
                return;
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    private int topInside(View view) {
        int top = 0;
        for (View v = view; v != null && v != this && v.getParent() instanceof View; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }
}
