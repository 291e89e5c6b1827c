/*
 * Holds the product list page's RecyclerView and SmartRefreshLayout as public final fields, plus a
 * bindable fragment reference. The implementation supplies the views in the constructor and stores
 * the fragment through setFragment. getFragment returns whatever was last set.
 */
package com.prirofen.akapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of a product page of the publish picker: the refresh layout and its list.
 */
public abstract class YxFragmentPublishPdtListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written only by the implementation's setFragment; it stays null until that is called.
   */
  @Bindable
  protected YXPublishPdtListFragment mFragment;

  protected YxFragmentPublishPdtListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The implementation stores the fragment, marks it dirty and notifies variable id 19.
   */
  public abstract void setFragment(@Nullable YXPublishPdtListFragment fragment);

  @Nullable
  public YXPublishPdtListFragment getFragment() {
    return mFragment;
  }
}
