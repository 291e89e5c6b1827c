/*
 * Abstract binding for the picture live's detail head item: it exposes the cover image, the
 * manager list and the product title views by id, and holds the ItemLivePicManageViewModel that
 * subclasses set and render.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-style binding of layout_live_pic_detail_head_item: the views with ids and the variables its callers use.
 */
public abstract class LayoutLivePicDetailHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final View livePicImg;

  @NonNull
  public final RecyclerView livePicManagerRecy;

  @NonNull
  public final View livePicProductTitle;

  /**
   * The three id views arrive already found and cast by the subclass, which passes them from its
   * mapBindings array.
   */
  protected LayoutLivePicDetailHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View livePicImg, RecyclerView livePicManagerRecy, View livePicProductTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livePicImg = livePicImg;
    this.livePicManagerRecy = livePicManagerRecy;
    this.livePicProductTitle = livePicProductTitle;
  }

  @Bindable
  protected com.lorranor.business.live.manage.viewmodel.ItemLivePicManageViewModel mViewModel;

  public abstract void setViewModel(@Nullable com.lorranor.business.live.manage.viewmodel.ItemLivePicManageViewModel viewModel);
}
