package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel.LiveSchoolTrailerViewModel;

/**
 * Generated-style binding of live_activity_live_school_trailer: the views with ids and the variables its callers use.
 */
public abstract class LiveActivityLiveSchoolTrailerBinding extends ViewDataBinding {
  @NonNull
  public final View include1;

  @NonNull
  public final NestedScrollView nestScroll;

  @Bindable
  protected LiveSchoolTrailerViewModel mViewModel;

  protected LiveActivityLiveSchoolTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount, View include1, NestedScrollView nestScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include1 = include1;
    this.nestScroll = nestScroll;
  }

  public abstract void setViewModel(@Nullable LiveSchoolTrailerViewModel viewModel);

  @Nullable
  public LiveSchoolTrailerViewModel getViewModel() {
    return mViewModel;
  }
}
