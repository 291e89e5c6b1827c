/*
 * Holds final references to seven views of a trailer brand item: five TextViews, one ImageView and
 * a LinearLayout named viewCoupon. It also holds one binding variable, a LiveTrailerBrandEntity.
 * The constructor hands the root and the local field count to ViewDataBinding and stores each
 * view; the entity comes in through the abstract setData.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;

public abstract class LiveTrailerBrandItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView bandProductAccount;

    @NonNull
    public final TextView bandProductCount;

    @NonNull
    public final TextView bandShare;

    @NonNull
    public final TextView liveTrailerBandCount;

    @NonNull
    public final ImageView liveTrailerBandImg;

    @NonNull
    public final TextView liveTrailerBandName;

    @NonNull
    public final LinearLayout viewCoupon;

    /**
     * Null until setData is called; being protected, it can be changed from outside this package
     * and its subclasses only through setData.
     */
    @Bindable
    protected LiveTrailerBrandEntity mData;

    /**
     * The first four view arguments are all TextViews. Swapping bandProductAccount with
     * bandProductCount, for example, still compiles but shows each value in the other's place.
     */
    protected LiveTrailerBrandItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView bandProductAccount, TextView bandProductCount,
        TextView bandShare, TextView liveTrailerBandCount, ImageView liveTrailerBandImg,
        TextView liveTrailerBandName, LinearLayout viewCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bandProductAccount = bandProductAccount;
        this.bandProductCount = bandProductCount;
        this.bandShare = bandShare;
        this.liveTrailerBandCount = liveTrailerBandCount;
        this.liveTrailerBandImg = liveTrailerBandImg;
        this.liveTrailerBandName = liveTrailerBandName;
        this.viewCoupon = viewCoupon;
    }

    public abstract void setData(@Nullable LiveTrailerBrandEntity data);
}
