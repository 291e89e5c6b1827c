/*
 * Limits how tall this list may grow, using a maximum height read from XML or set in code. The
 * constructor reads it after the super constructor runs, and onMeasure applies it on each measure
 * pass.
 */
package com.prirofen.akapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private int mMaxHeight;

    private void initialize(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of the MaxHeightRecyclerView styleable. The current field
        // value, which is 0, is the fallback when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // match_parent (-1) or wrap_content (-2) are not above 0, so they leave the height
        // unlimited.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        // The new cap applies from the next measure pass; a value of 0 or less removes it.
        this.mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The parent's height spec is replaced entirely. For example, with a cap of 600 px the
            // list measures its content but gets at most 600 px.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
