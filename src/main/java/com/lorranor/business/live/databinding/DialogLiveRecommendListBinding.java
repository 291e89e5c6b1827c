/*
 * Exposes the recommend-list dialog's empty-state view and recycler view as public final fields,
 * plus the LiveRecommendListDialog read by layout expressions. The subclass passes both views in
 * at construction and implements setDialog. getDialog returns the last stored dialog, or null
 * before one is set.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorranor.business.live.business.view.LiveRecommendListDialog;

/**
 * Generated-style binding of dialog_live_recommend_list: the views with ids and the variables its callers use.
 */
public abstract class DialogLiveRecommendListBinding extends ViewDataBinding {
  @NonNull
  public final View idClEmpty;

  @NonNull
  public final RecyclerView idRvRecommend;

  /**
   * Marked Bindable, giving it the BR.dialog id used by setVariable and notifyPropertyChanged.
   */
  @Bindable
  protected LiveRecommendListDialog mDialog;

  /**
   * Stores the two views the subclass found by id, after ViewDataBinding has recorded the root and
   * the observed-field count.
   */
  protected DialogLiveRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount, View idClEmpty, RecyclerView idRvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idClEmpty = idClEmpty;
    this.idRvRecommend = idRvRecommend;
  }

  public abstract void setDialog(@Nullable LiveRecommendListDialog dialog);

  @Nullable
  public LiveRecommendListDialog getDialog() {
    return mDialog;
  }
}
