/*
 * LinearLayout subclass whose only constructor is protected and passes a null context upward.
 */
package com.prirofen.akapp.widget;

import android.widget.LinearLayout;

public class ForwardHeaderView extends LinearLayout {
    protected ForwardHeaderView() {
        super(null);
    }
}
