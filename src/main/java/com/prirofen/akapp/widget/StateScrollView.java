/*
 * Adds no behaviour to NestedScrollView; its two constructors let it be built in code or inflated
 * from a layout with attributes.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The scrolling container of the personal page. */
public class StateScrollView extends NestedScrollView {

    public StateScrollView(Context context) {
        super(context);
    }

    public StateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
