/*
 * Declares typed handles for the album creation screen's views and two bindable slots, one for the
 * activity and one for its view model. The concrete subclass passes every view into the
 * constructor and implements both abstract setters, which store the value and schedule a rebind.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.manage.view.LiveCreateAlbumActivity;
import com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel;

public abstract class ActivityLiveCreateAlbumBinding extends ViewDataBinding {
    @NonNull
    public final View chooseCover1;

    @NonNull
    public final View chooseCover2;

    @NonNull
    public final View chooseCover3;

    @NonNull
    public final View divider;

    /**
     * The three frames all receive the same default-cover click listener from the subclass.
     */
    @NonNull
    public final FrameLayout flImg1;

    @NonNull
    public final FrameLayout flImg2;

    @NonNull
    public final FrameLayout flImg3;

    /**
     * Receives the album click listener when a view model is bound.
     */
    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivImg1;

    @NonNull
    public final ImageView ivImg2;

    @NonNull
    public final ImageView ivImg3;

    @NonNull
    public final TextView tvDefaultAlbumTip;

    @NonNull
    public final TextView tvTip;

    /**
     * The subclass reads and observes the activity's albumUrl field through this reference.
     */
    @Bindable
    protected LiveCreateAlbumActivity mActivity;

    /**
     * Source of the click handlers; a null value leaves the clickable views without listeners
     * after the next bind.
     */
    @Bindable
    protected LiveCreateAlbumViewModel mViewModel;

    /**
     * Only stores the handles; the subclass passes a local field count of 1 for the observed album
     * url.
     */
    protected ActivityLiveCreateAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, View chooseCover1,
                                             View chooseCover2, View chooseCover3, View divider, FrameLayout flImg1,
                                             FrameLayout flImg2, FrameLayout flImg3, ImageView ivAlbum, ImageView ivImg1,
                                             ImageView ivImg2, ImageView ivImg3, TextView tvDefaultAlbumTip, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseCover1 = chooseCover1;
        this.chooseCover2 = chooseCover2;
        this.chooseCover3 = chooseCover3;
        this.divider = divider;
        this.flImg1 = flImg1;
        this.flImg2 = flImg2;
        this.flImg3 = flImg3;
        this.ivAlbum = ivAlbum;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
        this.tvDefaultAlbumTip = tvDefaultAlbumTip;
        this.tvTip = tvTip;
    }
    public abstract void setActivity(@Nullable LiveCreateAlbumActivity activity);
    public abstract void setViewModel(@Nullable LiveCreateAlbumViewModel viewModel);
}
