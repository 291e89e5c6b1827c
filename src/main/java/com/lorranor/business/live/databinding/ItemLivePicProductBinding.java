/*
 * Holds the views of a product item: an image, a title, a sale price, a price suffix, a tag price,
 * a constraint layout and a CardView. Each view is passed in by the subclass constructor and
 * exposed as a final public field. The bindable mViewModel holds the ItemLivePicProductViewModel
 * that the subclass reads. No setter is declared here, so the view model is set through the
 * subclass's setViewModel or the generic setVariable.
 */
package com.lorranor.business.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.manage.viewmodel.ItemLivePicProductViewModel;

public abstract class ItemLivePicProductBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView livePicProductImg;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout livePicProductRootview;
    @NonNull
    public final android.widget.TextView livePicProductSalePrice;
    @NonNull
    public final android.widget.TextView livePicProductSalePriceSuffix;
    @NonNull
    public final android.widget.TextView livePicProductTagPrice;
    @NonNull
    public final android.widget.TextView livePicProductTitle;
    @NonNull
    public final androidx.cardview.widget.CardView view5;

    /**
     * Written by the subclass before it marks the binding dirty. The bind pass copies it into a
     * local once per pass.
     */
    @Bindable
    protected ItemLivePicProductViewModel mViewModel;

    protected ItemLivePicProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView livePicProductImg
        , androidx.constraintlayout.widget.ConstraintLayout livePicProductRootview
        , android.widget.TextView livePicProductSalePrice
        , android.widget.TextView livePicProductSalePriceSuffix
        , android.widget.TextView livePicProductTagPrice
        , android.widget.TextView livePicProductTitle
        , androidx.cardview.widget.CardView view5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.livePicProductImg = livePicProductImg;
        this.livePicProductRootview = livePicProductRootview;
        this.livePicProductSalePrice = livePicProductSalePrice;
        this.livePicProductSalePriceSuffix = livePicProductSalePriceSuffix;
        this.livePicProductTagPrice = livePicProductTagPrice;
        this.livePicProductTitle = livePicProductTitle;
        this.view5 = view5;
    }
}
