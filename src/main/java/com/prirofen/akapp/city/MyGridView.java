package com.prirofen.akapp.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    // measure with the largest possible height so that all rows are laid out
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits. Shifting MAX_VALUE right by two keeps
        // the size inside the remaining bits.
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST));
    }  

    protected MyGridView() {
        super(null);
    }

    /** The constructor a layout inflates it with. */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
