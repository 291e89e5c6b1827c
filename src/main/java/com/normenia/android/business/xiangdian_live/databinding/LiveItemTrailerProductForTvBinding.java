/*
 * Holds final references to seven views of an item layout, including a CardView, and one bindable
 * ItemTVTrailerProductForViewModel. A subclass supplies the views through the protected
 * constructor and implements setViewModel. getViewModel reads the same field back, so reads see
 * whatever the most recent assignment left there.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.trailer.tv.viewmodel.ItemTVTrailerProductForViewModel;

public abstract class LiveItemTrailerProductForTvBinding extends ViewDataBinding {

    @NonNull
    public final ImageView livePicProductImg;
    @NonNull
    public final ConstraintLayout livePicProductRootview;
    @NonNull
    public final TextView livePicProductTitle;
    @NonNull
    public final TextView liveTrailerProductSalePrice;
    @NonNull
    public final ImageView liveTrailerProductShare;
    @NonNull
    public final TextView liveTrailerProductTagPrice;
    /**
     * Typed as CardView, so card-specific methods can be called on it without a cast.
     */
    @NonNull
    public final CardView view5;
    /**
     * Bindable view model, null by Java's field defaults until something assigns it.
     */
    @Bindable
    protected ItemTVTrailerProductForViewModel mViewModel;


    protected LiveItemTrailerProductForTvBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView livePicProductImg, ConstraintLayout livePicProductRootview, TextView livePicProductTitle, TextView liveTrailerProductSalePrice, ImageView liveTrailerProductShare, TextView liveTrailerProductTagPrice, CardView view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.livePicProductImg = livePicProductImg;
        this.livePicProductRootview = livePicProductRootview;
        this.livePicProductTitle = livePicProductTitle;
        this.liveTrailerProductSalePrice = liveTrailerProductSalePrice;
        this.liveTrailerProductShare = liveTrailerProductShare;
        this.liveTrailerProductTagPrice = liveTrailerProductTagPrice;
        this.view5 = view5;
    }

    public abstract void setViewModel(@Nullable ItemTVTrailerProductForViewModel ViewModel);

    /**
     * Returns the field directly, so it yields null whenever nothing has been assigned yet.
     */
    @Nullable
    public ItemTVTrailerProductForViewModel getViewModel() {
        return mViewModel;
    }
}
