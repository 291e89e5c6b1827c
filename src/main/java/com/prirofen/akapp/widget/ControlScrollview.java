package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The virtual purchase's scroll view: the screen stops it from taking touches from its children
 * (requestDisallowInterceptTouchEvent) while the account history shows.
 */
public class ControlScrollview extends ScrollView {

    public ControlScrollview(Context context) {
        super(context);
    }

    public ControlScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
