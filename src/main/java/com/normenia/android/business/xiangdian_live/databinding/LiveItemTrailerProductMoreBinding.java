/*
 * Holds final references to five views of an item layout and one bindable
 * ItemLiveTrailerMoreProductViewModel. The views arrive through the protected constructor, and no
 * public setter or getter for the view model is declared in this class.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerMoreProductViewModel;

public abstract class LiveItemTrailerProductMoreBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout idClProductMore;
    @NonNull
    public final ImageView livePicProductImg;
    @NonNull
    public final TextView livePicProductTitle;
    @NonNull
    public final TextView liveTrailerProductSalePrice;
    @NonNull
    public final TextView liveTrailerProductTagPrice;
    /**
     * Bindable view model, null by default. Being protected, it is reachable only from subclasses
     * and classes in this package.
     */
    @Bindable
    protected ItemLiveTrailerMoreProductViewModel mViewModel;


    /**
     * The super call comes first. After it, each of the five final view fields must be assigned
     * exactly once, in the listed order, for the class to compile.
     */
    protected LiveItemTrailerProductMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout idClProductMore, ImageView livePicProductImg, TextView livePicProductTitle, TextView liveTrailerProductSalePrice, TextView liveTrailerProductTagPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idClProductMore = idClProductMore;
        this.livePicProductImg = livePicProductImg;
        this.livePicProductTitle = livePicProductTitle;
        this.liveTrailerProductSalePrice = liveTrailerProductSalePrice;
        this.liveTrailerProductTagPrice = liveTrailerProductTagPrice;
    }

}
