/*
 * Declares the views of the product header layout as public final fields and holds the bound
 * IProductTitle, leaving setData to a concrete subclass. That subclass casts the mapped views and
 * passes them to the constructor in parameter order.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProductTitle;

public abstract class TsvXHeadBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout couponLl;
    @NonNull
    public final ImageView xHeadLabel;
    @NonNull
    public final RetryImageView xHeadLogo;
    @NonNull
    public final FrameLayout xHeadLogoCv;
    @NonNull
    public final TextView xHeadNumber;
    @NonNull
    public final TextView xHeadTitle;
    @Bindable
    protected IProductTitle mData;

    protected TsvXHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout couponLl
            , ImageView xHeadLabel
            , RetryImageView xHeadLogo
            , FrameLayout xHeadLogoCv
            , TextView xHeadNumber
            , TextView xHeadTitle
    ) {
        // Local field count is forwarded so ViewDataBinding can size its observable-field
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponLl = couponLl;
        this.xHeadLabel = xHeadLabel;
        this.xHeadLogo = xHeadLogo;
        this.xHeadLogoCv = xHeadLogoCv;
        this.xHeadNumber = xHeadNumber;
        this.xHeadTitle = xHeadTitle;
    }

    /**
     * Null is allowed and leaves the title and number texts empty.
     */
    public abstract void setData(@Nullable IProductTitle Data);
}
