/*
 * Declares the views of the product-card layout as public final fields and holds the bound
 * IProduct, leaving setData to a concrete subclass. The subclass maps the inflated hierarchy and
 * passes each view to the constructor here in parameter order, so that order must match the casts
 * it applies. Code outside the binding reads these fields to fill the head, price, time-state, QR
 * and image views, which the subclass does not bind itself.
 */
package com.velvovio.ui.tpv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velvovio.ui.tpv.NoScrollHVScrollView;
import com.velvovio.ui.tpv.RetryImageView;
import com.velvovio.ui.xd.entity.IProduct;
import com.velvovio.ui.xd.view.ProductHeadView;
import com.velvovio.ui.xd.view.ProductPriceView;
import com.velvovio.ui.xd.view.ProductQRView;
import com.velvovio.ui.xd.view.ProductTimeStateView;

public abstract class TsvProductViewBinding extends ViewDataBinding {

    @NonNull
    public final RetryImageView ivHolidayLabel;
    @NonNull
    public final LinearLayout protrudeProductDescLl;
    @NonNull
    public final ProductQRView protrudeProductQrv;
    @NonNull
    public final TextView protrudeProductSize;
    @NonNull
    public final TextView protrudeProductStyle;
    @NonNull
    public final NoScrollHVScrollView tsvXHav;
    @NonNull
    public final ProductHeadView tsvXHead;
    @NonNull
    public final ProductPriceView tsvXProductMoney;
    @NonNull
    public final ProductTimeStateView tsvXProductTimeState;
    @Bindable
    protected IProduct mData;
    @NonNull
    public final ConstraintLayout xProductCl;
    @NonNull
    public final RetryImageView xProductFirstImage;
    @NonNull
    public final RetryImageView xProductFourImage;
    @NonNull
    public final RetryImageView xProductThreeImage;
    @NonNull
    public final RetryImageView xProductTwoImage;

    /**
     * Fields are assigned once here and never change afterwards, so each one keeps pointing at the
     * same view for the binding's lifetime.
     */
    protected TsvProductViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RetryImageView ivHolidayLabel
            , LinearLayout protrudeProductDescLl
            , ProductQRView protrudeProductQrv
            , TextView protrudeProductSize
            , TextView protrudeProductStyle
            , NoScrollHVScrollView tsvXHav
            , ProductHeadView tsvXHead
            , ProductPriceView tsvXProductMoney
            , ProductTimeStateView tsvXProductTimeState
            , ConstraintLayout xProductCl
            , RetryImageView xProductFirstImage
            , RetryImageView xProductFourImage
            , RetryImageView xProductThreeImage
            , RetryImageView xProductTwoImage
    ) {
        // The local field count goes to ViewDataBinding, which sizes its observable-field tracking
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHolidayLabel = ivHolidayLabel;
        this.protrudeProductDescLl = protrudeProductDescLl;
        this.protrudeProductQrv = protrudeProductQrv;
        this.protrudeProductSize = protrudeProductSize;
        this.protrudeProductStyle = protrudeProductStyle;
        this.tsvXHav = tsvXHav;
        this.tsvXHead = tsvXHead;
        this.tsvXProductMoney = tsvXProductMoney;
        this.tsvXProductTimeState = tsvXProductTimeState;
        this.xProductCl = xProductCl;
        this.xProductFirstImage = xProductFirstImage;
        this.xProductFourImage = xProductFourImage;
        this.xProductThreeImage = xProductThreeImage;
        this.xProductTwoImage = xProductTwoImage;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind; null is allowed and
     * clears the bound text.
     */
    public abstract void setData(@Nullable IProduct Data);
}
