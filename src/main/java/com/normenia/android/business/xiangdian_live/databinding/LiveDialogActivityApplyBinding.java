package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveRoomActivityApplyDialog;

/**
 * Generated-style binding of live_dialog_activity_apply: the views with ids and the variables its callers use.
 */
public abstract class LiveDialogActivityApplyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDataEmpty;

  @NonNull
  public final RecyclerView rvLiveRoomActivityApply;

  @NonNull
  public final TextView tvHdbmCancle;

  @Bindable
  protected LiveRoomActivityApplyDialog mApplyDialog;

  protected LiveDialogActivityApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llDataEmpty, RecyclerView rvLiveRoomActivityApply, TextView tvHdbmCancle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDataEmpty = llDataEmpty;
    this.rvLiveRoomActivityApply = rvLiveRoomActivityApply;
    this.tvHdbmCancle = tvHdbmCancle;
  }

  public abstract void setApplyDialog(@Nullable LiveRoomActivityApplyDialog applyDialog);

  @Nullable
  public LiveRoomActivityApplyDialog getApplyDialog() {
    return mApplyDialog;
  }
}
