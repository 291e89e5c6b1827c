package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of live_activity_live_deleted: the views with ids and the variables its callers use.
 */
public abstract class LiveActivityLiveDeletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  protected LiveActivityLiveDeletedBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
  }
}
