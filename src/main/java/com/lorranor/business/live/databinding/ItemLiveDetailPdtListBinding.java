/*
 * Declares the views of a product list row and holds its bound product entity and list item view
 * model. Subclasses receive the views already looked up and implement both setters, which decide
 * how a new value reaches the views. The superclass constructor gets the binding component, the
 * root and the number of observable slots the subclass needs. getViewModel returns the field as it
 * was last assigned, and there is no public getter for the data.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemLiveDetailPdtListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerRoot;
    @NonNull
    public final android.widget.ImageView ivChoose;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.TextView tvOriginPrice;
    @NonNull
    public final android.widget.TextView tvPdtCount;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPriceBegin;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Marked bindable so a subclass can notify observers when a new product entity is set.
     */
    @Bindable
    protected com.lorranor.live.sdk.business.entity.LiveProductEntity mData;
    @Bindable
    protected com.lorranor.business.live.product.viewmodel.LiveDetailPdtListItemViewModel mViewModel;

    protected ItemLiveDetailPdtListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerRoot
        , android.widget.ImageView ivChoose
        , android.widget.ImageView ivCover
        , android.widget.TextView tvOriginPrice
        , android.widget.TextView tvPdtCount
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPriceBegin
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTitle
    ) {
        // _localFieldCount sizes the superclass's observer slots and must match the highest local
        // field id that the subclass registers plus one.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerRoot = containerRoot;
        this.ivChoose = ivChoose;
        this.ivCover = ivCover;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPdtCount = tvPdtCount;
        this.tvPrice = tvPrice;
        this.tvPriceBegin = tvPriceBegin;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the entity; whether the views refresh depends on the subclass.
     */
    public abstract void setData(@Nullable com.lorranor.live.sdk.business.entity.LiveProductEntity Data);

    public abstract void setViewModel(@Nullable com.lorranor.business.live.product.viewmodel.LiveDetailPdtListItemViewModel ViewModel);
    @Nullable
    public com.lorranor.business.live.product.viewmodel.LiveDetailPdtListItemViewModel getViewModel() {
        // This may be null until setViewModel has been called.
        return mViewModel;
    }
}
