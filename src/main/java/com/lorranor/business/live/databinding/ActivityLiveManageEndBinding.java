/*
 * Holds the layout's LiveDataBoardView and a LiveManageEndActivity variable; a subclass finds the
 * view and implements setActivity.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.LiveDataBoardView;
import com.lorranor.business.live.manage.view.LiveManageEndActivity;

/**
 * Generated-style binding of activity_live_manage_end: the views with ids and the variables its callers use.
 */
public abstract class ActivityLiveManageEndBinding extends ViewDataBinding {
  @NonNull
  public final LiveDataBoardView dataBoardView;

  @Bindable
  protected LiveManageEndActivity mActivity;

  /**
   * Keeps the board view that the subclass found and passes the local field count to the parent.
   */
  protected ActivityLiveManageEndBinding(Object _bindingComponent, View _root, int _localFieldCount, LiveDataBoardView dataBoardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataBoardView = dataBoardView;
  }

  public abstract void setActivity(@Nullable LiveManageEndActivity activity);

  /**
   * Returns the activity last given to setActivity, or null before any call.
   */
  @Nullable
  public LiveManageEndActivity getActivity() {
    return mActivity;
  }
}
