/*
 * Data binding base for the brand page layout. It exposes the back view and the brand
 * RecyclerView, plus an activity variable set through setActivity.
 */
package com.normenia.android.business.xiangdian_live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveBrandActivity;

/**
 * Generated-style binding of live_activity_brand: the views with ids and the variables its callers use.
 */
public abstract class LiveActivityBrandBinding extends ViewDataBinding {
  @NonNull
  public final View idImgBack;

  @NonNull
  public final RecyclerView idRvBrand;

  @Bindable
  protected LiveBrandActivity mActivity;

  /**
   * The view references arrive already found, so the binding does no view lookups itself.
   */
  protected LiveActivityBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, View idImgBack, RecyclerView idRvBrand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idImgBack = idImgBack;
    this.idRvBrand = idRvBrand;
  }

  public abstract void setActivity(@Nullable LiveBrandActivity activity);

  @Nullable
  public LiveBrandActivity getActivity() {
    return mActivity;
  }
}
