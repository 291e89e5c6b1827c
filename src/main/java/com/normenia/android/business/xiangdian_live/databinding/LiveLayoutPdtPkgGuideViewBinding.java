/*
 * Holds final references to the eight views of a product-package guide layout, plus two binding
 * variables: an avatar String and a LivePdtPkgGuideView. The constructor passes the root to
 * ViewDataBinding and stores each view. Values come in through the two abstract setters that a
 * subclass implements.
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
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LivePdtPkgGuideView;

public abstract class LiveLayoutPdtPkgGuideViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final RecyclerView rvPdtList;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleSuffix;

    @NonNull
    public final View vRvMask;

    /**
     * Typed LinearLayout despite its Bg suffix, so it can hold child views, not just draw a
     * background.
     */
    @NonNull
    public final LinearLayout vShareBg;

    /**
     * The avatar is held as a String, not as a loaded image; it is null until setAvatar is called.
     */
    @Bindable
    protected String mAvatar;

    @Bindable
    protected LivePdtPkgGuideView mView;

    /**
     * Arguments after _localFieldCount follow field-declaration order. tvDesc, tvTitle and
     * tvTitleSuffix are all TextViews, so swapping any two still compiles but puts the text in the
     * wrong place.
     */
    protected LiveLayoutPdtPkgGuideViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clContainer, ImageView ivAvatar,
        RecyclerView rvPdtList, TextView tvDesc, TextView tvTitle, TextView tvTitleSuffix,
        View vRvMask, LinearLayout vShareBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.ivAvatar = ivAvatar;
        this.rvPdtList = rvPdtList;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.tvTitleSuffix = tvTitleSuffix;
        this.vRvMask = vRvMask;
        this.vShareBg = vShareBg;
    }

    public abstract void setAvatar(@Nullable String avatar);

    public abstract void setView(@Nullable LivePdtPkgGuideView view);
}
