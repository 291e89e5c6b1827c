package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that pads itself for the system bars, so its content stays clear of them.
 */
public class FitSystemWindowsLinearLayout extends LinearLayout {

    public FitSystemWindowsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }
}
