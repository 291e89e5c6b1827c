/*
 * Holds the group-choosing screen's four views that callers reach by id, plus two layout
 * variables: the screen activity and the group list adapter. The subclass supplies the setters.
 * The getters here only return the stored fields, so they give null until a setter has run.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.manage.view.LiveShowChooseGroupActivity;
import com.lorranor.business.live.manage.view.adapter.LiveShowGroupAdapter;

/**
 * Generated-style binding of activity_live_show_choose_group: the views with ids and the variables its callers use.
 */
public abstract class ActivityLiveShowChooseGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChooseAll;

  @NonNull
  public final RecyclerView liveShowOwnGroupList;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvChooseComplete;

  @Bindable
  protected LiveShowChooseGroupActivity mActivity;

  @Bindable
  protected LiveShowGroupAdapter mAdapter;

  /**
   * The views arrive already found in the inflated layout. Each one is stored once in a final
   * field, so a binding never switches to another view.
   */
  protected ActivityLiveShowChooseGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivChooseAll, RecyclerView liveShowOwnGroupList, TextView tvChooseAll, TextView tvChooseComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChooseAll = ivChooseAll;
    this.liveShowOwnGroupList = liveShowOwnGroupList;
    this.tvChooseAll = tvChooseAll;
    this.tvChooseComplete = tvChooseComplete;
  }

  /**
   * Abstract so the subclass decides how a new value is stored and announced. Null is allowed and
   * clears the variable.
   */
  public abstract void setActivity(@Nullable LiveShowChooseGroupActivity activity);

  @Nullable
  public LiveShowChooseGroupActivity getActivity() {
    return mActivity;
  }

  public abstract void setAdapter(@Nullable LiveShowGroupAdapter adapter);

  @Nullable
  public LiveShowGroupAdapter getAdapter() {
    return mAdapter;
  }
}
