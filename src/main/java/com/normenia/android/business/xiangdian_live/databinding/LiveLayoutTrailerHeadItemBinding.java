/*
 * Holds final references to ten views of a trailer header item, among them a TXCloudVideoView,
 * cover and play ImageViews, a product count TextView and a LinearLayout named viewProductEmpty.
 * It also holds one binding variable, an ItemLiveTrailerManageViewModel. The constructor gives the
 * root and the local field count to ViewDataBinding, then stores each view exactly once, so the
 * references stay fixed for the binding's lifetime.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel.ItemLiveTrailerManageViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class LiveLayoutTrailerHeadItemBinding extends ViewDataBinding {

    @NonNull
    public final View liveBottomBar;

    @NonNull
    public final ImageView liveTrailerCover;

    @NonNull
    public final TextView liveTrailerDetailShare;

    @NonNull
    public final TextView liveTrailerExitPlay;

    @NonNull
    public final ImageView liveTrailerPlayImg;

    @NonNull
    public final TextView liveTrailerProductCount;

    @NonNull
    public final TXCloudVideoView liveTrailerVideoView;

    @NonNull
    public final ConstraintLayout view1;

    @NonNull
    public final View view1Anchor;

    @NonNull
    public final LinearLayout viewProductEmpty;

    /**
     * Protected, so only this class, its subclasses and classes in this package can assign it; it
     * stays null until one of them does.
     */
    @Bindable
    protected ItemLiveTrailerManageViewModel mViewModel;

    /**
     * liveTrailerDetailShare and liveTrailerExitPlay are adjacent TextView arguments. Swapping
     * them still compiles but wires the share and exit fields to each other's views.
     */
    protected LiveLayoutTrailerHeadItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View liveBottomBar, ImageView liveTrailerCover,
        TextView liveTrailerDetailShare, TextView liveTrailerExitPlay, ImageView liveTrailerPlayImg,
        TextView liveTrailerProductCount, TXCloudVideoView liveTrailerVideoView,
        ConstraintLayout view1, View view1Anchor, LinearLayout viewProductEmpty) {
        // Runs before the assignments so that the base class already knows the root view and the
        // local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.liveBottomBar = liveBottomBar;
        this.liveTrailerCover = liveTrailerCover;
        this.liveTrailerDetailShare = liveTrailerDetailShare;
        this.liveTrailerExitPlay = liveTrailerExitPlay;
        this.liveTrailerPlayImg = liveTrailerPlayImg;
        this.liveTrailerProductCount = liveTrailerProductCount;
        this.liveTrailerVideoView = liveTrailerVideoView;
        this.view1 = view1;
        this.view1Anchor = view1Anchor;
        this.viewProductEmpty = viewProductEmpty;
    }
}
