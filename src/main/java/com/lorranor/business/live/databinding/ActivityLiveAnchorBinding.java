/*
 * Declares the typed view handles and bindable view-model slots for the live anchor screen, so
 * callers reach each view as a field instead of looking it up. The concrete subclass supplies the
 * view instances through the constructor and drives all updates; this class only holds the
 * references. Two included layouts appear as nested bindings, which give access to their own views
 * and variables.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorranor.business.live.anchor.viewmodel.LiveAnchorStartViewModel;
import com.lorranor.business.live.anchor.viewmodel.LivePushViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class ActivityLiveAnchorBinding extends ViewDataBinding {
    @NonNull
    public final TXCloudVideoView cvvLiveAnchor;

    @NonNull
    public final TXCloudVideoView cvvLiveUser;

    @NonNull
    public final TextView cvvLiveUserLeave;

    @NonNull
    public final ImageView cvvLiveUserMute;

    @NonNull
    public final TextView cvvLiveUserName;

    @NonNull
    public final ConstraintLayout idClAnchor;

    /**
     * Nested binding of an included layout; its views and variables are reached through it rather
     * than through fields here.
     */
    @NonNull
    public final LayoutLiveAnchorStartBinding layoutStart;

    @NonNull
    public final LayoutLiveBusinessSuspendBinding layoutSuspend;

    @NonNull
    public final RelativeLayout rlLiveUser;

    /**
     * Written by the concrete setter, which then schedules a rebind that hands it on to
     * layoutStart.
     */
    @Bindable
    protected LiveAnchorStartViewModel mStartViewModel;

    @Bindable
    protected LivePushViewModel mPushViewModel;

    /**
     * Only stores the handles passed in; localFieldCount tells the base class how many observable
     * fields the subclass will track.
     */
    protected ActivityLiveAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount, TXCloudVideoView cvvLiveAnchor,
                                        TXCloudVideoView cvvLiveUser, TextView cvvLiveUserLeave, ImageView cvvLiveUserMute,
                                        TextView cvvLiveUserName, ConstraintLayout idClAnchor, LayoutLiveAnchorStartBinding layoutStart,
                                        LayoutLiveBusinessSuspendBinding layoutSuspend, RelativeLayout rlLiveUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvvLiveAnchor = cvvLiveAnchor;
        this.cvvLiveUser = cvvLiveUser;
        this.cvvLiveUserLeave = cvvLiveUserLeave;
        this.cvvLiveUserMute = cvvLiveUserMute;
        this.cvvLiveUserName = cvvLiveUserName;
        this.idClAnchor = idClAnchor;
        this.layoutStart = layoutStart;
        this.layoutSuspend = layoutSuspend;
        this.rlLiveUser = rlLiveUser;
    }
    public abstract void setStartViewModel(@Nullable LiveAnchorStartViewModel startViewModel);
}
