/*
 * Declares the binding contract for the live room fragment: the cloud video view found by id, the
 * bindings of the two included layouts, and the status view model variable. Subclasses hand all
 * three in through the constructor and implement setStatusViewModel, which decides how the view
 * model reaches the included status layout.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.audience.viewmodel.LiveAudienceStatusViewModel;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Generated-style binding of fragment_live_room: the views with ids and the variables its callers use.
 */
public abstract class FragmentLiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final TXCloudVideoView cvvLiveRoom;

  /**
   * This is a child binding of its own, and its views and variables are reached through it.
   */
  @NonNull
  public final LayoutLiveAudienceStatusBinding layoutStatus;

  @NonNull
  public final LayoutLiveBusinessSuspendBinding layoutSuspend;

  @Bindable
  protected LiveAudienceStatusViewModel mStatusViewModel;

  protected FragmentLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, TXCloudVideoView cvvLiveRoom, LayoutLiveAudienceStatusBinding layoutStatus, LayoutLiveBusinessSuspendBinding layoutSuspend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvvLiveRoom = cvvLiveRoom;
    this.layoutStatus = layoutStatus;
    this.layoutSuspend = layoutSuspend;
  }

  public abstract void setStatusViewModel(@Nullable LiveAudienceStatusViewModel statusViewModel);

  @Nullable
  public LiveAudienceStatusViewModel getStatusViewModel() {
    return mStatusViewModel;
  }
}
