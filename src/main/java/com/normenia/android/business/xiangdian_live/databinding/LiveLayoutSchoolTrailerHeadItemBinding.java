/*
 * Holds final references to ten views of a school trailer header item, among them a
 * TXCloudVideoView, a cover ImageView, a play ImageView and two TextViews for tag and title. It
 * also holds one binding variable, an ItemSchoolManageViewModel. The constructor hands the root
 * and the local field count to ViewDataBinding, then stores each view once. The view model comes
 * in through the abstract setViewModel, which a subclass implements.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.ItemSchoolManageViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class LiveLayoutSchoolTrailerHeadItemBinding extends ViewDataBinding {

    @NonNull
    public final View liveBottomBar;

    @NonNull
    public final TextView liveSchoolTag;

    @NonNull
    public final TextView liveSchoolTitle;

    @NonNull
    public final ImageView liveTrailerCover;

    @NonNull
    public final TextView liveTrailerDetailShare;

    @NonNull
    public final TextView liveTrailerExitPlay;

    @NonNull
    public final ImageView liveTrailerPlayImg;

    @NonNull
    public final TXCloudVideoView liveTrailerVideoView;

    /**
     * view1 and view1Anchor have generic names. view1 is a ConstraintLayout while view1Anchor is a
     * plain View, so only view1 can hold children.
     */
    @NonNull
    public final ConstraintLayout view1;

    @NonNull
    public final View view1Anchor;

    /**
     * Null until setViewModel is called; this class declares no getter for it.
     */
    @Bindable
    protected ItemSchoolManageViewModel mViewModel;

    protected LiveLayoutSchoolTrailerHeadItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View liveBottomBar, TextView liveSchoolTag, TextView liveSchoolTitle,
        ImageView liveTrailerCover, TextView liveTrailerDetailShare, TextView liveTrailerExitPlay,
        ImageView liveTrailerPlayImg, TXCloudVideoView liveTrailerVideoView,
        ConstraintLayout view1, View view1Anchor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveBottomBar = liveBottomBar;
        this.liveSchoolTag = liveSchoolTag;
        this.liveSchoolTitle = liveSchoolTitle;
        this.liveTrailerCover = liveTrailerCover;
        this.liveTrailerDetailShare = liveTrailerDetailShare;
        this.liveTrailerExitPlay = liveTrailerExitPlay;
        this.liveTrailerPlayImg = liveTrailerPlayImg;
        this.liveTrailerVideoView = liveTrailerVideoView;
        this.view1 = view1;
        this.view1Anchor = view1Anchor;
    }

    /**
     * The parameter may be null; how the value reaches mViewModel is up to the subclass.
     */
    public abstract void setViewModel(@Nullable ItemSchoolManageViewModel viewModel);
}
