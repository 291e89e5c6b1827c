/*
 * Binding for the pull-to-refresh header, with no variables. It exposes the arrow image, the hint
 * text and the progress bar as public fields so the refresh code can change them directly.
 */
package com.github.galnobex.basic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPullToRefreshHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView viewIdTvHeaderArrow;
    @NonNull
    public final TextView viewIdTvHeaderHint;
    @NonNull
    public final ProgressBar viewIdTvHeaderProgressbar;

    protected ViewPullToRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView viewIdTvHeaderArrow, TextView viewIdTvHeaderHint,
                                             ProgressBar viewIdTvHeaderProgressbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewIdTvHeaderArrow = viewIdTvHeaderArrow;
        this.viewIdTvHeaderHint = viewIdTvHeaderHint;
        this.viewIdTvHeaderProgressbar = viewIdTvHeaderProgressbar;
    }
}
