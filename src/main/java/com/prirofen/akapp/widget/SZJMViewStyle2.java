package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The "省赚" price in the batch forward list's style. */
public class SZJMViewStyle2 extends SZJMView {

    public SZJMViewStyle2(Context context) {
        super(context);
    }

    public SZJMViewStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
