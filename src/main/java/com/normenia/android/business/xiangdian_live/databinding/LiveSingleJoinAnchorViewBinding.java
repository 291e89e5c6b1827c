/*
 * Declares the bindable state and views of a single co-anchor panel: a mute flag, a room name, a
 * mute icon, a name label and a TXCloudVideoView. Concrete subclasses store the two variables
 * through the abstract setters and update the views.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class LiveSingleJoinAnchorViewBinding extends ViewDataBinding {
    /**
     * The getters return the last value passed to the matching setter, or null before any call.
     */
    @Bindable
    protected Boolean mIsMute;

    @Nullable
    public Boolean getIsMute() {
        return mIsMute;
    }
    @Bindable
    protected String mLiveRoomName;

    @Nullable
    public String getLiveRoomName() {
        return mLiveRoomName;
    }
    /**
     * These view references are fixed at construction and handed over by the subclass from its
     * mapped layout slots.
     */
    @NonNull
    public final ImageView ivLiveJoinAnchorMute;
    @NonNull
    public final TextView tvJoinAnchorLiveRoomName;
    @NonNull
    public final TXCloudVideoView txCloudVv;
    protected LiveSingleJoinAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLiveJoinAnchorMute, TextView tvJoinAnchorLiveRoomName, TXCloudVideoView txCloudVv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLiveJoinAnchorMute = ivLiveJoinAnchorMute;
        this.tvJoinAnchorLiveRoomName = tvJoinAnchorLiveRoomName;
        this.txCloudVv = txCloudVv;
    }
    public abstract void setLiveRoomName(@Nullable String LiveRoomName);
    public abstract void setIsMute(@Nullable Boolean IsMute);
}
