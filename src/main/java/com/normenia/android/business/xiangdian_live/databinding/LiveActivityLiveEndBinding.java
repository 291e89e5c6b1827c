/*
 * Holds three bindable variables for live_activity_live_end: the activity, a LiveKanBanDataEntity
 * and a LiveDetailEntity. It exposes no views. Each setter is abstract and the Impl assigns the
 * protected field, so each getter returns the value last set, or null before any set.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveEndActivity;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

/**
 * Generated-style binding of live_activity_live_end: the views with ids and the variables its callers use.
 */
public abstract class LiveActivityLiveEndBinding extends ViewDataBinding {
  @Bindable
  protected LiveEndActivity mActivity;

  @Bindable
  protected LiveKanBanDataEntity mData;

  /**
   * There are no view parameters because the layout has no views with ids, only the root.
   */
  protected LiveActivityLiveEndBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable LiveEndActivity activity);

  @Nullable
  public LiveEndActivity getActivity() {
    return mActivity;
  }

  public abstract void setData(@Nullable LiveKanBanDataEntity data);

  @Nullable
  public LiveKanBanDataEntity getData() {
    return mData;
  }

  @Bindable
  protected com.lorranor.live.sdk.business.entity.LiveDetailEntity mLiveData;

  public abstract void setLiveData(@Nullable com.lorranor.live.sdk.business.entity.LiveDetailEntity liveData);

  @Nullable
  public com.lorranor.live.sdk.business.entity.LiveDetailEntity getLiveData() {
    return mLiveData;
  }
}
