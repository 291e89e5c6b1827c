/*
 * Holds the layout's LiveDataBoardView and a LiveManageDataActivity variable; a subclass finds the
 * view and implements setActivity.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.lorranor.business.live.business.view.LiveDataBoardView;
import com.lorranor.business.live.manage.view.LiveManageDataActivity;

/**
 * Generated-style binding of activity_live_manage_data: the views with ids and the variables its callers use.
 */
public abstract class ActivityLiveManageDataBinding extends ViewDataBinding {
  @NonNull
  public final LiveDataBoardView dataBoardView;

  @Bindable
  protected LiveManageDataActivity mActivity;

  /**
   * Keeps the board view that the subclass found and passes the local field count to the parent.
   */
  protected ActivityLiveManageDataBinding(Object _bindingComponent, View _root, int _localFieldCount, LiveDataBoardView dataBoardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataBoardView = dataBoardView;
  }

  public abstract void setActivity(@Nullable LiveManageDataActivity activity);

  /**
   * Returns the activity last given to setActivity, or null before any call.
   */
  @Nullable
  public LiveManageDataActivity getActivity() {
    return mActivity;
  }
}
