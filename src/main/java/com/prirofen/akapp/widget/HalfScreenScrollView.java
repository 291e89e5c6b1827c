/*
 * Scroll view whose height is capped at three fifths of the display height.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.welrerio.common.utils.TDevice;

public class HalfScreenScrollView extends ScrollView {

    public HalfScreenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height limit and allows AT_MOST 3/5 of the screen, so short content
        // still wraps. Division comes first: 2399 px gives 479*3 = 1437. On failure the parent's
        // spec is kept.
        try {
            heightMeasureSpec        
            = View.MeasureSpec.makeMeasureSpec(TDevice.getDisplayMetrics().heightPixels / 5 * 3,
                    View.MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
