/*
 * Declares the abstract binding for the announced-lottery detail dialog layout. It holds that
 * layout's views as final fields, set once in the constructor, plus two bindable variables: a
 * LiveLotteryAnnouncedVM and a LiveLotteryDetailEntity. A concrete subclass implements their
 * setters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryAnnouncedVM;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;

public abstract class LiveDialogLotteryDetailAnnouncedBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnEditAddress;
    @NonNull
    public final ImageView ivEmptyList;
    @NonNull
    public final LinearLayout llRewardList;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvAddressTip;
    @NonNull
    public final TextView tvDividerDesc;
    @NonNull
    public final View vDividerLine;
    @Bindable
    protected LiveLotteryAnnouncedVM mVm;
    @Bindable
    protected LiveLotteryDetailEntity mData;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass will track; each view is stored exactly as passed.
     */
    protected LiveDialogLotteryDetailAnnouncedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEditAddress, ImageView ivEmptyList, LinearLayout llRewardList, RecyclerView rvList, TextView tvAddressTip, TextView tvDividerDesc, View vDividerLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEditAddress = btnEditAddress;
        this.ivEmptyList = ivEmptyList;
        this.llRewardList = llRewardList;
        this.rvList = rvList;
        this.tvAddressTip = tvAddressTip;
        this.tvDividerDesc = tvDividerDesc;
        this.vDividerLine = vDividerLine;
    }

    /**
     * Accepts null.
     */
    public abstract void setVm(@Nullable LiveLotteryAnnouncedVM vm);

    /**
     * Accepts null.
     */
    public abstract void setData(@Nullable LiveLotteryDetailEntity data);
}
