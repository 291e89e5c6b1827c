/*
 * Base binding of activity_live_detail_pdt_list. It holds the two views with ids, ivChooseAll and
 * tvChooseAll, both set once by the constructor. It also has a bindable LiveDetailPdtListViewModel
 * slot that the subclass fills through setViewModel.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of activity_live_detail_pdt_list: the views with ids and the variables its callers use.
 */
public abstract class ActivityLiveDetailPdtListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChooseAll;

  @NonNull
  public final TextView tvChooseAll;

  protected ActivityLiveDetailPdtListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivChooseAll, TextView tvChooseAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChooseAll = ivChooseAll;
    this.tvChooseAll = tvChooseAll;
  }

  /**
   * Null until setViewModel runs; getViewModel returns whatever was last stored.
   */
  @Bindable
  protected com.lorranor.business.live.product.viewmodel.LiveDetailPdtListViewModel mViewModel;

  public abstract void setViewModel(@Nullable com.lorranor.business.live.product.viewmodel.LiveDetailPdtListViewModel viewModel);

  @Nullable
  public com.lorranor.business.live.product.viewmodel.LiveDetailPdtListViewModel getViewModel() {
    return mViewModel;
  }
}
