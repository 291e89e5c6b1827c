/*
 * GridView that measures itself tall enough for all its rows.
 */
package com.pelvalor.android.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 功能:重写onMeasure()方法，高度不受限制的GridView</br>
 */
public class MyGridView extends GridView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, and AT_MOST lets the
        // grid take its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    protected MyGridView() {
        super(null);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
