/*
 * Declares the typed handle for the live room fragment layout. It holds a TXCloudVideoView, an
 * anchor view, two nested bindings for included layouts and a tip text view, all fixed at
 * construction. It also has two bindable variables, implemented by the subclass. layoutStatus and
 * layoutSuspend are bindings rather than views, so the views inside the included layouts are
 * reached through them.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel.LiveAudienceStatusViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveSingleJoinAnchorView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Generated-style binding of live_fragment_live_room: the views with ids and the variables its callers use.
 */
public abstract class LiveFragmentLiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final TXCloudVideoView cvvLiveRoom;

  @NonNull
  public final LiveSingleJoinAnchorView cvvLiveRoomAnchor;

  /**
   * A child binding. The subclass forwards invalidation, pending-work checks, lifecycle owner and
   * executeBindings to it from this one.
   */
  @NonNull
  public final LiveLayoutLiveAudienceStatusBinding layoutStatus;

  @NonNull
  public final LiveLayoutLiveBusinessSuspendBinding layoutSuspend;

  @NonNull
  public final TextView tvJoinAnchorTip;

  /**
   * Untyped, so any object is accepted as the room name.
   */
  @Bindable
  protected Object mLiveRoomName;

  /**
   * Null until setStatusViewModel is called.
   */
  @Bindable
  protected LiveAudienceStatusViewModel mStatusViewModel;

  protected LiveFragmentLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, TXCloudVideoView cvvLiveRoom, LiveSingleJoinAnchorView cvvLiveRoomAnchor, LiveLayoutLiveAudienceStatusBinding layoutStatus, LiveLayoutLiveBusinessSuspendBinding layoutSuspend, TextView tvJoinAnchorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvvLiveRoom = cvvLiveRoom;
    this.cvvLiveRoomAnchor = cvvLiveRoomAnchor;
    this.layoutStatus = layoutStatus;
    this.layoutSuspend = layoutSuspend;
    this.tvJoinAnchorTip = tvJoinAnchorTip;
  }

  public abstract void setLiveRoomName(@Nullable Object liveRoomName);

  @Nullable
  public Object getLiveRoomName() {
    return mLiveRoomName;
  }

  public abstract void setStatusViewModel(@Nullable LiveAudienceStatusViewModel statusViewModel);

  @Nullable
  public LiveAudienceStatusViewModel getStatusViewModel() {
    return mStatusViewModel;
  }
}
