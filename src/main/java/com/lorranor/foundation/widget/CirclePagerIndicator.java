/*
 * A row of equal dots, one per page, that marks the current page by showing its dot fully opaque
 * while the others stay at 0.2 alpha. init rebuilds the row and then selects page 0.
 * onPageSelected ignores positions outside the dots that were built. A count of 0 or 1 leaves the
 * row empty.
 */
package com.lorranor.foundation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bridalix.android.library.kit.util.ScreenUtil;
import com.lorranor.foundation.R;

/**
 * 圆点分页指示器
 */
public class CirclePagerIndicator extends LinearLayout {
    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int count, @DrawableRes int layoutDotIdRes) {
        setOrientation(HORIZONTAL);
        removeAllViews();
        if(count <= 1){
            return;
        }
        // Each dot is 8dp square and every dot after the first gets a 12dp left margin, so three
        // dots span 3×8 + 2×12 = 48dp.
        int dotSize = ScreenUtil.dp2Px(getContext(),8);
        int dotMarginLeft = ScreenUtil.dp2Px(getContext(),12);

        for(int i = 0 ; i < count ; i++){
            View view = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LayoutParams(dotSize,dotSize);
            if(i != 0){
                layoutParams.setMargins(dotMarginLeft,0,0,0);
            }
            addView(view,layoutParams);
            view.setBackground(ContextCompat.getDrawable(getContext(),layoutDotIdRes));
            view.setAlpha(0.2f);
        }
        onPageSelected(0);
    }

    public void init(int count) {
        init(count, R.drawable.fdt_shape_radius_4_ffffff);
    }

    /**
     * Only alpha changes here; the dots themselves stay as init built them.
     */
    public void onPageSelected(int position){
        if(getChildCount() == 0 || position < 0 || position >= getChildCount()){
            return;
        }
        for(int i = 0 ; i < getChildCount() ; i++){
            View view = getChildAt(i);
            view.setAlpha(i == position ? 1f : 0.2f);
        }
    }
}
