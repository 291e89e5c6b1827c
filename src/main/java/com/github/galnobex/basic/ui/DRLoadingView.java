/*
 * Abstract FrameLayout base for loading views; subclasses supply ILoading's start and dismiss
 * calls.
 */
package com.github.galnobex.basic.ui;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class DRLoadingView extends FrameLayout implements ILoading {


    public DRLoadingView(Context context) {
        super(context);
    }
}
