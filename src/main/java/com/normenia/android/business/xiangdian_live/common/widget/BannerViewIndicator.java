/*
 * A horizontal row of indicator dots, centred in a LinearLayout. init rebuilds one plain child
 * View per page. onPageSelected restyles every child on each call, giving the current one a wider
 * white pill and the rest a half-transparent white dot. onPageSelected does nothing until init has
 * added children, because with none it returns early.
 */
package com.normenia.android.business.xiangdian_live.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dots under a banner: one a page, the current page's dot wide and white, the others small
 * and faint.
 */
public class BannerViewIndicator extends LinearLayout {
    /**
     * Index of the current dot; -1 until a page is selected.
     */
    private int selected = -1;

    public BannerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One dot for each of count pages, the first one current. */
    public void init(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new View(getContext()));
        }
        // Resets the selection and styles every new dot with page 0 current. With count 0,
        // onPageSelected returns early and the row stays empty.
        selected = -1;
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        if (getChildCount() == 0) {
            return;
        }
        // The modulo wraps positions from a looping pager: with 4 dots, position 9 selects dot 1.
        // A negative position leaves no dot current.
        selected = position % getChildCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            boolean current = i == selected;
            GradientDrawable dot = new GradientDrawable();
            dot.setCornerRadius(3 * density);
            dot.setColor(current ? Color.WHITE : 0x80FFFFFF);
            View view = getChildAt(i);
            view.setBackground(dot);
            // Sizes are dp scaled by density. At density 3 the current dot is 36 by 18 px and the
            // others 18 by 18, each with 6 px margins left and right.
            LayoutParams params = new LayoutParams(Math.round((current ? 12 : 6) * density), Math.round(6 * density));
            params.leftMargin = params.rightMargin = Math.round(2 * density);
            view.setLayoutParams(params);
        }
    }
}
