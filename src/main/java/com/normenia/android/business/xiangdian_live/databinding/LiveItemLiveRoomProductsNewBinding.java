/*
 * Holds final references to the fourteen views of an item layout, plus five bindable variables
 * that feed it: one LiveRoomProductEntity and four nullable Boolean flags. A concrete subclass
 * passes the views into the protected constructor and implements the abstract setters. Callers
 * then change state only through those setters. The view fields are fixed at construction, while
 * the bindable fields change with each setter call.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.livingview.LivingAnimatorView;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

public abstract class LiveItemLiveRoomProductsNewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItemLiveRoomProductsNew;
    @NonNull
    public final TextView idTxtBuy;
    @NonNull
    public final ImageView ivProductImg;
    @NonNull
    public final LivingAnimatorView livingAnimatorView;
    @NonNull
    public final LinearLayout llLiveState;
    @NonNull
    public final LinearLayout llSliceState;
    @NonNull
    public final LinearLayout llTagRoot;
    @NonNull
    public final TextView tvLiveState;
    @NonNull
    public final TextView tvProductIndex;
    @NonNull
    public final TextView tvProductTitle;
    @NonNull
    public final TextView tvSecondKillPrice;
    @NonNull
    public final TextView tvTagLeft;
    @NonNull
    public final TextView tvTagRight;
    @NonNull
    public final TextView tvZfbm;
    /**
     * Boxed Boolean rather than boolean, so each flag field has three states: true, false and
     * null. Null is also its default before any setter runs.
     */
    @Bindable
    protected Boolean mOperator;

    @Bindable
    protected Boolean mMaterialOrSchoolLive;

    @Bindable
    protected Boolean mCreator;

    /**
     * Bindable property holding the entity the layout reads. It is protected, so outside the
     * subclass and this package it changes only through setData.
     */
    @Bindable
    protected LiveRoomProductEntity mData;

    @Bindable
    protected Boolean mReplay;


    /**
     * The super call must come first. Each of the fourteen final view fields must be assigned
     * exactly once here or the class will not compile, so adding a view needs both a new parameter
     * and a new assignment.
     */
    protected LiveItemLiveRoomProductsNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clItemLiveRoomProductsNew, TextView idTxtBuy, ImageView ivProductImg, LivingAnimatorView livingAnimatorView, LinearLayout llLiveState, LinearLayout llSliceState, LinearLayout llTagRoot, TextView tvLiveState, TextView tvProductIndex, TextView tvProductTitle, TextView tvSecondKillPrice, TextView tvTagLeft, TextView tvTagRight, TextView tvZfbm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemLiveRoomProductsNew = clItemLiveRoomProductsNew;
        this.idTxtBuy = idTxtBuy;
        this.ivProductImg = ivProductImg;
        this.livingAnimatorView = livingAnimatorView;
        this.llLiveState = llLiveState;
        this.llSliceState = llSliceState;
        this.llTagRoot = llTagRoot;
        this.tvLiveState = tvLiveState;
        this.tvProductIndex = tvProductIndex;
        this.tvProductTitle = tvProductTitle;
        this.tvSecondKillPrice = tvSecondKillPrice;
        this.tvTagLeft = tvTagLeft;
        this.tvTagRight = tvTagRight;
        this.tvZfbm = tvZfbm;
    }

    public abstract void setOperator(@Nullable Boolean Operator);

    public abstract void setMaterialOrSchoolLive(@Nullable Boolean MaterialOrSchoolLive);

    public abstract void setCreator(@Nullable Boolean Creator);

    public abstract void setData(@Nullable LiveRoomProductEntity Data);

    public abstract void setReplay(@Nullable Boolean Replay);
}
