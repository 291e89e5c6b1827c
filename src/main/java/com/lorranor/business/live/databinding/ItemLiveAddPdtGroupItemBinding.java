/*
 * Declares the binding contract for a product group row. It has no views by id, only the group
 * entity variable with an abstract setter and a getter that returns the stored entity or null.
 */
package com.lorranor.business.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of item_live_add_pdt_group_item: the views with ids and the variables its callers use.
 */
public abstract class ItemLiveAddPdtGroupItemBinding extends ViewDataBinding {
  protected ItemLiveAddPdtGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Stored by the subclass's setData and read on each bind pass.
   */
  @Bindable
  protected com.lorranor.live.sdk.business.entity.LivePdtGroupEntity mData;

  public abstract void setData(@Nullable com.lorranor.live.sdk.business.entity.LivePdtGroupEntity data);

  @Nullable
  public com.lorranor.live.sdk.business.entity.LivePdtGroupEntity getData() {
    return mData;
  }
}
