/*
 * Declares a data binding base for a preview widget layout: final, non-null references to its back
 * button, background, container, pager, share area, title and title bar, plus a bindable
 * PageScrollerController held in mData. The constructor takes views already resolved from the
 * inflated layout and stores each once. It also passes the observed-field count up to
 * ViewDataBinding, so a subclass can apply the controller's values to these views.
 */
package com.velvovio.lib.mediapreview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MpWidgetMediaPreviewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.view.View background;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.velvovio.lib.mediapreview.ScaleViewPager pager;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout share;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleBar;
    // Variables
    @Bindable
    protected com.velvovio.lib.mediapreview.widget.MediaPreviewWidget.PageScrollerController mData;

    protected MpWidgetMediaPreviewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView back, android.view.View background, androidx.constraintlayout.widget.ConstraintLayout container, com.velvovio.lib.mediapreview.ScaleViewPager pager, androidx.constraintlayout.widget.ConstraintLayout share, android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout titleBar) {
        // localFieldCount sets how many observable slots the subclass can register, and each
        // registration needs its own slot id.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.background = background;
        this.container = container;
        this.pager = pager;
        this.share = share;
        this.title = title;
        this.titleBar = titleBar;
    }
}
