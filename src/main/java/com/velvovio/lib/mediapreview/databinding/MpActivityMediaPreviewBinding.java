/*
 * Holds the views of the media preview activity layout as final fields and the
 * PageScrollerUIController variable in mData. The generated subclass finds the views and passes
 * them to the constructor. It also supplies setData, which this class leaves abstract.
 */
package com.velvovio.lib.mediapreview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MpActivityMediaPreviewBinding extends ViewDataBinding {

    /**
     * Each view field is annotated non-null and assigned once, in the constructor.
     */
    @NonNull
    public final android.view.View background;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.velvovio.lib.mediapreview.ScaleViewPager pager;
    @NonNull
    public final android.widget.TextView right;
    @NonNull
    public final android.widget.ImageView right1;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleBar;
    // Variables
    @Bindable
    protected com.velvovio.lib.mediapreview.MediaPreviewActivity.PageScrollerUIController mData;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks.
     */
    protected MpActivityMediaPreviewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View background, android.widget.ImageView close, androidx.constraintlayout.widget.ConstraintLayout container, com.velvovio.lib.mediapreview.ScaleViewPager pager, android.widget.TextView right, android.widget.ImageView right1, android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.close = close;
        this.container = container;
        this.pager = pager;
        this.right = right;
        this.right1 = right1;
        this.title = title;
        this.titleBar = titleBar;
    }

    public abstract void setData(@Nullable com.velvovio.lib.mediapreview.MediaPreviewActivity.PageScrollerUIController data);

    /**
     * Returns whatever was last stored in mData, or null if nothing has been.
     */
    @Nullable
    public com.velvovio.lib.mediapreview.MediaPreviewActivity.PageScrollerUIController getData() {
        return mData;
    }
}
