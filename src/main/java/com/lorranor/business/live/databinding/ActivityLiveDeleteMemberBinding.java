package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-style binding of activity_live_delete_member: the views with ids and the variables its callers use.
 */
public abstract class ActivityLiveDeleteMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSingleList;

  protected ActivityLiveDeleteMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSingleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSingleList = rvSingleList;
  }
}
